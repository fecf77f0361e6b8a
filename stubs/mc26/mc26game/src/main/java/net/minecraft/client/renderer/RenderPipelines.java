/** Stand-in for Minecraft 26.x's RenderPipelines: only what HungerLens calls. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline();

    private RenderPipelines() {
    }
}

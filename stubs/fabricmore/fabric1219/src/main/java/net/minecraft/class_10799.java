package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** Stand-in for Minecraft 1.21.9's RenderPipelines (class_10799): the GUI-textured pipeline. */
public final class class_10799 {

    public static final RenderPipeline field_56883 = new RenderPipeline();

    private class_10799() {
    }
}

package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import standin.host.Draws;

/** Stand-in for Minecraft 1.20.6-1.21.5's RenderSystem: the shader colour reaches the drawing surface; blend state is not drawn. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }

    /**
     * Empty, unlike Minecraft, which turns on GL blending.
     */
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
            GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }
}

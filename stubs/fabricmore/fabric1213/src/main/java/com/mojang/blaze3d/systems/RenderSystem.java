package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import standin.host.Draws;

/** Stand-in for Minecraft 1.21.3's RenderSystem: the shader colour reaches the drawing surface, the rest is state. */
public final class RenderSystem {

    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcRgb, GlStateManager.class_4534 dstRgb,
            GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }
}

/*
 * Only setShaderColor reaches the drawing surface; the blend calls have empty bodies, unlike
 * Minecraft's, which change the GL blend state.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.class_2960;
import standin.host.Draws;

/** Stand-in for Minecraft 1.19.4-1.20.4's RenderSystem: only what HungerLens calls. */
public final class RenderSystem {

    private static final class_2960[] SHADER_TEXTURES = new class_2960[12];

    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor,
            GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        SHADER_TEXTURES[unit] = texture;
    }

    public static class_2960 getShaderTexture(int unit) {
        return SHADER_TEXTURES[unit];
    }
}

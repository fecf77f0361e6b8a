package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.resources.ResourceLocation;
import standin.host.Draws;

/**
 * Stand-in for Minecraft 1.19-1.20.4's RenderSystem: only what HungerLens calls (forge1191 by
 * SRG names). The shader colour goes to the drawing surface; blending leaves no trace there.
 */
public final class RenderSystem {

    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    private RenderSystem() {
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
        setShaderTexture(unit, texture);
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        SHADER_TEXTURES[unit] = texture;
    }

    /** The texture bound to a unit (what the GUI blits sample). */
    public static ResourceLocation getShaderTexture(int unit) {
        return SHADER_TEXTURES[unit];
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
        setShaderColor(red, green, blue, alpha);
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }

    public static void m_69478_() {
    }

    public static void enableBlend() {
    }

    public static void m_69453_() {
    }

    public static void defaultBlendFunc() {
    }

    public static void m_69416_(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
            GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
            GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }
}

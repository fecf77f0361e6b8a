package com.mojang.blaze3d.platform;

import standin.host.Draws;

/**
 * Stand-in for Minecraft 1.14.4-1.16.2's GlStateManager, by its 1.14 names and its 1.15-1.16 SRG
 * names: the colour reaches the drawing surface; the matrix, blend, alpha and texture switches
 * change nothing it prints.
 */
public final class GlStateManager {

    private GlStateManager() {
    }

    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFuncSeparate(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }

    public static void enableAlphaTest() {
    }

    public static void enableTexture() {
    }

    public static void color4f(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }

    public static void func_227626_N_() { // pushMatrix
    }

    public static void func_227627_O_() { // popMatrix
    }

    public static void func_227740_m_() { // enableBlend
    }

    public static void func_227737_l_() { // disableBlend
    }

    public static void func_227644_a_(int srcColor, int dstColor, int srcAlpha, int dstAlpha) { // blendFuncSeparate
    }

    public static void func_227709_e_() { // enableAlphaTest
    }

    public static void func_227619_H_() { // enableTexture
    }

    public static void func_227702_d_(float red, float green, float blue, float alpha) { // color4f
        color4f(red, green, blue, alpha);
    }
}

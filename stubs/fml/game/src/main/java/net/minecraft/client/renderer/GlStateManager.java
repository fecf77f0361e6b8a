package net.minecraft.client.renderer;

import standin.host.Draws;

/**
 * Stand-in for Minecraft 1.8-1.12's GlStateManager: only what HungerLens calls, under its MCP
 * and SRG names. The colour goes to the drawing surface; matrix and blend state are not recorded.
 */
public class GlStateManager {

    /**
     * Only the factors used, with no GL values; Minecraft's enums list them all and carry each GL
     * constant.
     */
    public enum SourceFactor {
        SRC_ALPHA, ONE
    }

    public enum DestFactor {
        ONE_MINUS_SRC_ALPHA, ONE, ZERO
    }

    public static void color(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
        color(red, green, blue, alpha);
    }

    public static void pushMatrix() {
    }

    public static void func_179094_E() {
    }

    public static void popMatrix() {
    }

    public static void func_179121_F() {
    }

    public static void enableBlend() {
    }

    public static void func_179147_l() {
    }

    public static void disableBlend() {
    }

    public static void func_179084_k() {
    }

    public static void enableAlpha() {
    }

    public static void func_179141_d() {
    }

    public static void enableTexture2D() {
    }

    public static void func_179098_w() {
    }

    public static void tryBlendFuncSeparate(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }

    public static void tryBlendFuncSeparate(SourceFactor srcColor, DestFactor dstColor,
            SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void func_179120_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }
}

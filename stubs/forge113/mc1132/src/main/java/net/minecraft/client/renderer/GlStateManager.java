package net.minecraft.client.renderer;

import standin.host.Draws;

/**
 * Stand-in for Minecraft 1.13.2's GlStateManager: the colour reaches the drawing surface; the
 * matrix, blend, alpha and texture switches change nothing it prints.
 */
public final class GlStateManager {

    private GlStateManager() {
    }

    public static void func_179094_E() { // pushMatrix
    }

    public static void func_179121_F() { // popMatrix
    }

    public static void func_179147_l() { // enableBlend
    }

    public static void func_179084_k() { // disableBlend
    }

    public static void func_179120_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) { // blendFuncSeparate
    }

    public static void func_179141_d() { // enableAlpha
    }

    public static void func_179098_w() { // enableTexture2D
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) { // color
        Draws.color(red, green, blue, alpha);
    }
}

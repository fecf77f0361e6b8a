package com.mojang.blaze3d.platform;

import standin.host.Draws;

/** Stand-in for Minecraft 1.14.4's GlStateManager: the GL colour reaches the drawing surface, the rest is state. */
public final class GlStateManager {

    private GlStateManager() {
    }

    /**
     * The matrix, blend, alpha-test and texture calls are empty here, unlike Minecraft's, which
     * call OpenGL.
     */
    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void enableAlphaTest() {
    }

    public static void enableTexture() {
    }

    public static void blendFuncSeparate(SourceFactor srcRgb, DestFactor dstRgb, SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void color4f(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }

    public enum SourceFactor {
        ONE, SRC_ALPHA
    }

    public enum DestFactor {
        ONE, ONE_MINUS_SRC_ALPHA, ZERO
    }
}

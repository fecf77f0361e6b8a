package net.minecraft;

import standin.host.Draws;

/** Stand-in for Minecraft 1.16.5's GlStateManager (class_4493): the GL colour reaches the drawing surface, the rest is state. */
public final class class_4493 {

    private class_4493() {
    }

    /**
     * Unlike Minecraft's, these change no GL state.
     */
    public static void method_21926() {
    }

    public static void method_21928() {
    }

    public static void method_22056() {
    }

    public static void method_22053() {
    }

    public static void method_22021() {
    }

    public static void method_21910() {
    }

    public static void method_21950(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
    }

    public static void method_22000(float red, float green, float blue, float alpha) {
        Draws.color(red, green, blue, alpha);
    }
}

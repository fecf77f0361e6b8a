package net.minecraft;

import standin.host.Draws;

/** Stand-in for Minecraft's TextRenderer (class_327): drawing with shadow (1.14 and 1.16 calls). */
public final class class_327 {

    public void method_1720(String text, float x, float y, int color) {
        Draws.text(text, x, y, color);
    }

    public void method_1720(class_4587 matrices, String text, float x, float y, int color) {
        Draws.text(text, x, y, color);
    }
}

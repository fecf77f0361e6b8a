package net.minecraft;

import standin.host.Draws;

/** Stand-in for Minecraft 1.19.4-1.20.4's TextRenderer (class_327): drawing with shadow (1.19.4). */
public final class class_327 {

    /**
     * Ignores matrices, unlike the game, which applies their transform.
     */
    public void method_1720(class_4587 matrices, String text, float x, float y, int color) {
        Draws.text(text, x, y, color);
    }
}

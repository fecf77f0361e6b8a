package net.minecraft.client.gui;

import standin.host.Draws;

/** Stand-in for Minecraft 1.7-1.12's FontRenderer: only the shadowed string HungerLens draws. */
public class FontRenderer {

    /**
     * Returns nothing, unlike Minecraft's, which returns an int.
     */
    public void drawStringWithShadow(String text, float x, float y, int color) {
        Draws.text(text, x, y, color);
    }

    public void func_175063_a(String text, float x, float y, int color) {
        drawStringWithShadow(text, x, y, color);
    }
}

package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import standin.host.Draws;

/** Stand-in for Minecraft 1.13-1.16's FontRenderer: drawing a string with its shadow. */
public final class FontRenderer {

    public void func_175063_a(String text, float x, float y, int color) {
        Draws.text(text, x, y, color);
    }

    public void func_238405_a_(MatrixStack matrices, String text, float x, float y, int color) {
        Draws.text(text, x, y, color);
    }
}

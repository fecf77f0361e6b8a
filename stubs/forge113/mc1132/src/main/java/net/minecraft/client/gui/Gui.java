package net.minecraft.client.gui;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import standin.host.Draws;

/** Stand-in for Minecraft 1.13.2's Gui: the icons texture and the textured/filled rectangles. */
public class Gui {

    public static final ResourceLocation field_110324_m = new ResourceLocation("textures/gui/icons.png");

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
        Draws.blit(TextureManager.bound(), x, y, u, v, width, height);
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height,
            float textureWidth, float textureHeight) {
        // Texture size is ignored; Minecraft divides u and v by textureWidth and textureHeight.
        Draws.blit(TextureManager.bound(), x, y, u, v, width, height);
    }

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Draws.fill(left, top, right, bottom, color);
    }
}

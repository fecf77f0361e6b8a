package net.minecraft.client.gui;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import standin.host.Draws;

/**
 * Stand-in for Minecraft 1.7-1.12's Gui: only the draws HungerLens calls, under the names of
 * each version (icons before 1.9, ICONS after, SRG names), onto the drawing surface.
 */
public class Gui {

    public static final ResourceLocation icons = new ResourceLocation("minecraft", "textures/gui/icons.png");
    public static final ResourceLocation ICONS = icons;
    public static final ResourceLocation field_110324_m = icons;

    public static void drawRect(int left, int top, int right, int bottom, int color) {
        Draws.fill(left, top, right, bottom, color);
    }

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        drawRect(left, top, right, bottom, color);
    }

    public static void drawModalRectWithCustomSizedTexture(int x, int y, float u, float v, int width, int height,
            float textureWidth, float textureHeight) {
        // Texture size is ignored and u, v pass through unscaled; Minecraft divides them by
        // textureWidth and textureHeight to get texture coordinates.
        Draws.blit(TextureManager.bound().toString(), x, y, u, v, width, height);
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height,
            float textureWidth, float textureHeight) {
        drawModalRectWithCustomSizedTexture(x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        Draws.blit(TextureManager.bound().toString(), x, y, u, v, width, height);
    }

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
        drawTexturedModalRect(x, y, u, v, width, height);
    }
}

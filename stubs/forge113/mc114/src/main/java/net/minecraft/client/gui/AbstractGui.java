package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import standin.host.Draws;

/**
 * Stand-in for Minecraft 1.14.4-1.16.2's AbstractGui: the icons texture and the textured/filled
 * rectangles, by their 1.14-1.15 names and by their 1.16 SRG names (with a MatrixStack).
 */
public abstract class AbstractGui {

    public static final ResourceLocation GUI_ICONS_LOCATION = new ResourceLocation("textures/gui/icons.png");
    public static final ResourceLocation field_230665_h_ = GUI_ICONS_LOCATION;

    public void blit(int x, int y, int u, int v, int width, int height) {
        Draws.blit(TextureManager.bound(), x, y, u, v, width, height);
    }

    public static void fill(int left, int top, int right, int bottom, int color) {
        Draws.fill(left, top, right, bottom, color);
    }

    public void func_238474_b_(MatrixStack matrices, int x, int y, int u, int v, int width, int height) {
        blit(x, y, u, v, width, height);
    }

    public static void func_238467_a_(MatrixStack matrices, int left, int top, int right, int bottom, int color) {
        fill(left, top, right, bottom, color);
    }
}

package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import standin.host.Draws;

/** Stand-in for Minecraft 1.20.4's GuiGraphics: only what HungerLens calls. */
public final class GuiGraphics {

    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        Draws.sprite(sprite.toString(), x, y, width, height, 0xFFFFFFFF);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }

    /**
     * Font and shadow are ignored, unlike Minecraft.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Draws.text(text, x, y, color);
    }
}

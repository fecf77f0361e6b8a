package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import standin.host.Draws;

/** Stand-in for Minecraft 1.20's GuiGraphics (SRG names): only what HungerLens calls. */
public final class GuiGraphics {

    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Blit offset and texture size are ignored, unlike Minecraft.
     */
    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        Draws.blit(texture.toString(), x, y, u, v, width, height);
    }

    public void m_292816_(ResourceLocation sprite, int x, int y, int width, int height) {
        Draws.sprite(sprite.toString(), x, y, width, height, 0xFFFFFFFF);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }

    /**
     * Font and shadow are ignored, unlike Minecraft.
     */
    public void m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Draws.text(text, x, y, color);
    }
}

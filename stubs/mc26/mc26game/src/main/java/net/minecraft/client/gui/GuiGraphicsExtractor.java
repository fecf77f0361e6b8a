/** Stand-in for Minecraft 26.x's GuiGraphicsExtractor: only what HungerLens calls, drawing to the stand-in surface. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2fStack;
import standin.host.Draws;

public final class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * Ignores the pipeline and the pose here; the game draws through both.
     */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        Draws.sprite(sprite.toString(), x, y, width, height, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }

    /**
     * Font and shadow ignored.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        Draws.text(text, x, y, color);
    }
}

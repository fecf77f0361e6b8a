package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import org.joml.Matrix3x2fStack;
import standin.host.Draws;

/** Stand-in for Minecraft 1.21.9's DrawContext (class_332): matrices, tinted GUI sprites, text, fill. */
public final class class_332 {

    private final Matrix3x2fStack matrices = new Matrix3x2fStack();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Ignores the pipeline and matrix stack, which Minecraft draws with.
     */
    public void method_52707(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
        Draws.sprite(sprite.toString(), x, y, width, height, color);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        Draws.text(text, x, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }
}

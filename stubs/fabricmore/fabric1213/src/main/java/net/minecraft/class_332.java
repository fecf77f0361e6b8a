package net.minecraft;

import java.util.function.Function;
import standin.host.Draws;

/** Stand-in for Minecraft 1.21.3's DrawContext (class_332): matrices, GUI sprites, text, fill. */
public final class class_332 {

    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Ignores the render-layer function and matrices, which Minecraft draws through.
     */
    public void method_52706(Function<class_2960, class_1921> renderLayer, class_2960 sprite, int x, int y, int width, int height) {
        Draws.sprite(sprite.toString(), x, y, width, height, 0xFFFFFFFF);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        Draws.text(text, x, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }
}

package net.minecraft;

import standin.host.Draws;

/** Stand-in for Minecraft 1.16.5's DrawableHelper (class_332): drawTexture of the bound texture, fill. */
public abstract class class_332 {

    public static final class_2960 field_22737 = new class_2960("minecraft", "textures/gui/icons.png");

    /**
     * Matrices, z and texture size are ignored here; Minecraft uses them.
     */
    public static void method_25291(class_4587 matrices, int x, int y, int z, float u, float v, int width, int height,
            int textureHeight, int textureWidth) {
        Draws.blit(String.valueOf(class_310.method_1551().method_1531().bound()), x, y, u, v, width, height);
    }

    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }
}

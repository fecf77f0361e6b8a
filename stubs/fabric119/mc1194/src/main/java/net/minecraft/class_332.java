package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import standin.host.Draws;

/** Stand-in for Minecraft 1.19.4's DrawableHelper (class_332): textured quads and fills. */
public abstract class class_332 {

    public static final class_2960 field_22737 = new class_2960("textures/gui/icons.png");

    public static void method_25291(class_4587 matrices, int x, int y, int z, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        // Matrices, z and texture size are ignored here; Minecraft's draw uses them to transform
        // the quad and to map u and v.
        Draws.blit(String.valueOf(RenderSystem.getShaderTexture(0)), x, y, u, v, width, height);
    }

    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }
}

package net.minecraft.client.gui;

import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import standin.host.Draws;

/** Stand-in for Minecraft 1.20.6-1.21.5's GuiGraphics: only what HungerLens calls, drawing on the stand-in's surface. */
public final class GuiGraphics {
    private final Pose pose = new Pose();

    public Pose pose() {
        return pose;
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        Draws.sprite(sprite.toString(), x, y, width, height, 0xFFFFFFFF);
    }

    /**
     * The render type is ignored here, unlike Minecraft.
     */
    public void blitSprite(Function<ResourceLocation, RenderType> renderType, ResourceLocation sprite,
            int x, int y, int width, int height, int color) {
        Draws.sprite(sprite.toString(), x, y, width, height, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }

    /**
     * Font and dropShadow are ignored here, unlike Minecraft.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Draws.text(text, x, y, color);
    }

    /** The pose stack: HungerLens only pushes and pops it. */
    public static final class Pose {
        private int depth;

        public void pushPose() {
            depth++;
        }

        public void popPose() {
            if (--depth < 0) {
                throw new IllegalStateException("popPose without pushPose");
            }
        }
    }
}

/*
 * The scaled size is fixed when the Window is built, while Minecraft's Window recomputes it from
 * framebuffer size and GUI scale.
 */
package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 1.20.6-1.21.11's Window: the scaled GUI size. */
public final class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }
}

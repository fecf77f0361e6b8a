package net.minecraft.client.gui;

/** Stand-in for Minecraft 1.7-1.12's ScaledResolution: the scaled GUI size. */
public class ScaledResolution {

    private final int scaledWidth;
    private final int scaledHeight;

    /**
     * The sizes are given directly here; Minecraft computes them from the game window and the GUI
     * scale setting.
     */
    public ScaledResolution(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    public int func_78328_b() {
        return scaledHeight;
    }
}

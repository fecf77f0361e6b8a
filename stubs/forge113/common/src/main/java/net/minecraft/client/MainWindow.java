package net.minecraft.client;

/** Stand-in for Minecraft 1.13-1.16's MainWindow: the scaled GUI size. */
public final class MainWindow {

    private final int scaledWidth;
    private final int scaledHeight;

    public MainWindow(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public int func_198107_o() {
        return scaledWidth;
    }

    public int func_198087_p() {
        return scaledHeight;
    }
}

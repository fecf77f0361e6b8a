package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

/** Stand-in for Minecraft 1.13.2's Minecraft: only what HungerLens calls. */
public final class Minecraft {

    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public final GameSettings field_71474_y = new GameSettings();
    public final MainWindow field_195558_d;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(MainWindow window) {
        field_195558_d = window;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }
}

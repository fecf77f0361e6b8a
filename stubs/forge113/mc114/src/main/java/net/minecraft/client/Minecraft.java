package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

/** Stand-in for Minecraft 1.14.4-1.16.2's Minecraft: only what HungerLens calls. */
public final class Minecraft {

    private static Minecraft instance;

    public ClientPlayerEntity field_71439_g;
    public final GameSettings field_71474_y = new GameSettings();
    public final MainWindow field_195558_d;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();

    /**
     * Takes just a window, unlike Minecraft, whose constructor takes the whole game configuration.
     */
    public Minecraft(MainWindow window) {
        field_195558_d = window;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public MainWindow func_228018_at_() {
        return field_195558_d;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }
}

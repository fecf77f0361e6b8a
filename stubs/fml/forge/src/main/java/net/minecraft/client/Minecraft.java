package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

/**
 * Stand-in for Minecraft 1.8-1.12's Minecraft: only what HungerLens reads, under the names of
 * each version (thePlayer and fontRendererObj before 1.11.2, player and fontRenderer after, SRG names).
 */
public class Minecraft {

    private static Minecraft instance;

    /**
     * All three names hold one fixed player; a real Minecraft has only one of these names, and its
     * player is null outside a world.
     */
    public final EntityPlayerSP thePlayer;
    public final EntityPlayerSP player;
    public final EntityPlayerSP field_71439_g;
    public final GameSettings gameSettings;
    public final GameSettings field_71474_y;
    public final FontRenderer fontRendererObj = new FontRenderer();
    public final FontRenderer fontRenderer = fontRendererObj;
    public final FontRenderer field_71466_p = fontRendererObj;
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(EntityPlayerSP player, GameSettings gameSettings) {
        this.thePlayer = this.player = this.field_71439_g = player;
        this.gameSettings = this.field_71474_y = gameSettings;
        instance = this;
    }

    public static Minecraft getMinecraft() {
        return instance;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }
}

package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

/** Stand-in for Minecraft 1.7's Minecraft: only what HungerLens reads. */
public class Minecraft {

    private static Minecraft instance;

    /**
     * Final here; Minecraft's player is null outside a world and replaced on joining.
     */
    public final EntityClientPlayerMP thePlayer;
    public final GameSettings gameSettings;
    public final FontRenderer fontRenderer = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(EntityClientPlayerMP thePlayer, GameSettings gameSettings) {
        this.thePlayer = thePlayer;
        this.gameSettings = gameSettings;
        instance = this;
    }

    public static Minecraft getMinecraft() {
        return instance;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }
}

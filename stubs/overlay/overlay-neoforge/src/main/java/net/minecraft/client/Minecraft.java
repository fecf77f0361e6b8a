package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft 1.20.4's Minecraft: only what HungerLens calls. */
public final class Minecraft {

    private static Minecraft instance;

    /**
     * Typed Player here; Minecraft's player field is a LocalPlayer.
     */
    public Player player;
    public final Options options = new Options();
    public final Font font = new Font();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }
}

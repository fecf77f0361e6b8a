/** Stand-in for Minecraft 26.1-26.2's Minecraft: only what HungerLens calls. */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

public final class Minecraft {
    private static Minecraft instance;

    /**
     * Final here; in the game this field stays null until a world is joined.
     */
    public final LocalPlayer player;
    public final Gui gui;
    public final Font font = new Font();
    private final IntegratedServer singleplayerServer;

    public Minecraft(Options options, LocalPlayer player, IntegratedServer singleplayerServer) {
        this.player = player;
        this.gui = new Gui(new Hud(options));
        this.singleplayerServer = singleplayerServer;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }
}

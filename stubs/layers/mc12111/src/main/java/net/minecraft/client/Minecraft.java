package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

/** Stand-in for Minecraft 1.21.11's Minecraft client: only what HungerLens calls. */
public final class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public LocalPlayer player;
    private final Window window;
    private final IntegratedServer singleplayerServer;

    /**
     * The window and server are passed in and fixed here, while the game's client makes its own
     * window and sets a server per world.
     */
    public Minecraft(Window window, IntegratedServer singleplayerServer) {
        instance = this;
        this.window = window;
        this.singleplayerServer = singleplayerServer;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }
}

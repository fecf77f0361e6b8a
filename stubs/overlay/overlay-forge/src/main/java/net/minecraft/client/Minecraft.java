package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for Minecraft 1.19-1.20.3's Minecraft (SRG names): only what HungerLens calls. */
public final class Minecraft {

    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }
}

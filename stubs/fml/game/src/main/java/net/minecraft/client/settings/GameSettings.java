package net.minecraft.client.settings;

/** Stand-in for Minecraft 1.7-1.12's GameSettings: only hideGUI (F1), under its MCP and SRG names. */
public class GameSettings {

    public final boolean hideGUI;
    public final boolean field_74319_N;

    public GameSettings(boolean hideGUI) {
        this.hideGUI = this.field_74319_N = hideGUI;
    }
}

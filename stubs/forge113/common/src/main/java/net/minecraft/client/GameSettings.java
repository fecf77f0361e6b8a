package net.minecraft.client;

/** Stand-in for Minecraft 1.13-1.16's GameSettings: the hide-GUI option. */
public final class GameSettings {

    public boolean field_74319_N;
}

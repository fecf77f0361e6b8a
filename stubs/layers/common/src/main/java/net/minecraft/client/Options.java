package net.minecraft.client;

/** Stand-in for Minecraft 1.20.6-1.21.11's Options: only what HungerLens reads. */
public final class Options {
    public boolean hideGui;
}

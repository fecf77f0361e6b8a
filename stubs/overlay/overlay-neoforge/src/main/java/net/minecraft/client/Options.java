package net.minecraft.client;

/** Stand-in for Minecraft 1.20.4's Options: hideGui. */
public final class Options {

    public boolean hideGui;
}

package net.minecraft.client;

/** Stand-in for Minecraft 1.19-1.20.3's Options (SRG names): hideGui. */
public final class Options {

    public boolean f_92062_;
}

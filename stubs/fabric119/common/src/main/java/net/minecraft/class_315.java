package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's GameOptions (class_315): hideGui. */
public final class class_315 {

    public boolean field_1842;
}

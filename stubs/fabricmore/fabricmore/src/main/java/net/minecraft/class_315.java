package net.minecraft;

/** Stand-in for Minecraft's GameOptions (class_315): hideGui. */
public final class class_315 {

    public boolean field_1842;
}

/** Stand-in for Minecraft 26.x's Options: only the F1 flag the HUD reads. */
package net.minecraft.client;

public final class Options {
    public boolean hideGui;
}

package net.minecraft.item;

/** Stand-in for Minecraft 1.7-1.12's Item: only what HungerLens uses. */
public class Item {
}

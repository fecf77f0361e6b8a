package net.minecraft.item;

/** Stand-in for Minecraft 1.13.2's Item: one object per kind of item. */
public class Item {
}

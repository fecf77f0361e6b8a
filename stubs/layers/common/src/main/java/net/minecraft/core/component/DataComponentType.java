package net.minecraft.core.component;

/** Stand-in for Minecraft 1.20.6-1.21.11's DataComponentType: the key of one kind of item data. */
public final class DataComponentType<T> {
}

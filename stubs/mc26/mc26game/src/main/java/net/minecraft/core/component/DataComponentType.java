/** Stand-in for Minecraft 26.x's DataComponentType: a key for an item's component of type T. */
package net.minecraft.core.component;

public final class DataComponentType<T> {
}

/** Stand-in for Minecraft 26.x's GameRule: a key for a game rule of type T. */
package net.minecraft.world.level.gamerules;

public final class GameRule<T> {
}

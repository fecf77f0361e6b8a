package net.minecraft.world.level.gamerules;

/** Stand-in for Minecraft 1.21.11's GameRule: the key of one game rule holding a T. */
public final class GameRule<T> {
}

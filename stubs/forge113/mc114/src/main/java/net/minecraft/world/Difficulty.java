package net.minecraft.world;

/** Stand-in for Minecraft 1.14.4-1.16.2's Difficulty. */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}

package net.minecraft.world;

/** Stand-in for Minecraft 1.19-1.20.4's Difficulty. */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}

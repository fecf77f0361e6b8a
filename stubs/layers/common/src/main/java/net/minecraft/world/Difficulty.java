package net.minecraft.world;

/** Stand-in for Minecraft 1.20.6-1.21.11's Difficulty. */
public enum Difficulty {
    /**
     * Only the four constants, without the ids and names that Minecraft's Difficulty carries.
     */
    PEACEFUL, EASY, NORMAL, HARD
}

/** Stand-in for Minecraft 26.x's Difficulty: the four difficulties. */
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD
}

package net.minecraft.world;

/** Stand-in for Minecraft 1.7-1.12's EnumDifficulty. */
public enum EnumDifficulty {
    PEACEFUL, EASY, NORMAL, HARD
}

package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

/** Stand-in for Minecraft 1.21.11's Level: only what HungerLens calls. */
public class Level {
    private final Difficulty difficulty;

    public Level(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}

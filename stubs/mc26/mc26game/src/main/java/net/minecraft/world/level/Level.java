/** Stand-in for Minecraft 26.x's Level: only what HungerLens calls. */
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public final class Level {
    private final Difficulty difficulty;

    public Level(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}

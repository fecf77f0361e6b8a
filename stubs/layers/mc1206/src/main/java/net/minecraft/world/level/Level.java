package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

/** Stand-in for Minecraft 1.20.6-1.21.5's Level: only what HungerLens calls. */
public class Level {
    private final Difficulty difficulty;
    private final GameRules gameRules;

    /**
     * The difficulty is fixed here, while the game's Level reads it from level data, which can
     * change.
     */
    public Level(Difficulty difficulty, GameRules gameRules) {
        this.difficulty = difficulty;
        this.gameRules = gameRules;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public GameRules getGameRules() {
        return gameRules;
    }
}

package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

/** Stand-in for Minecraft 1.20.4's Level: game rules and difficulty. */
public final class Level {

    private final GameRules gameRules;
    private final Difficulty difficulty;

    /**
     * Fixed difficulty here; Minecraft's Level reads it from level data.
     */
    public Level(GameRules gameRules, Difficulty difficulty) {
        this.gameRules = gameRules;
        this.difficulty = difficulty;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}

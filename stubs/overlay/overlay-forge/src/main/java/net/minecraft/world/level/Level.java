package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

/** Stand-in for Minecraft 1.19-1.20.3's Level (SRG names): game rules and difficulty. */
public final class Level {

    private final GameRules gameRules;
    private final Difficulty difficulty;

    public Level(GameRules gameRules, Difficulty difficulty) {
        this.gameRules = gameRules;
        this.difficulty = difficulty;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }
}

package net.minecraft.world;

/** Stand-in for Minecraft 1.14.4-1.16.2's World: its game rules and difficulty. */
public final class World {

    private final GameRules gameRules;
    private final Difficulty difficulty;

    public World(GameRules gameRules, Difficulty difficulty) {
        this.gameRules = gameRules;
        this.difficulty = difficulty;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public Difficulty func_175659_aa() {
        return difficulty;
    }
}

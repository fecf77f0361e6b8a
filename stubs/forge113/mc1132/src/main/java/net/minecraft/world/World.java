package net.minecraft.world;

/** Stand-in for Minecraft 1.13.2's World: its game rules and difficulty. */
public final class World {

    private final GameRules gameRules;
    private final EnumDifficulty difficulty;

    public World(GameRules gameRules, EnumDifficulty difficulty) {
        this.gameRules = gameRules;
        this.difficulty = difficulty;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public EnumDifficulty func_175659_aa() {
        return difficulty;
    }
}

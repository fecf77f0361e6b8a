package net.minecraft.world;

/** Stand-in for Minecraft 1.7-1.12's World: its game rules and difficulty. */
public class World {

    public final EnumDifficulty difficultySetting;
    private final GameRules gameRules;

    public World(GameRules gameRules, EnumDifficulty difficulty) {
        this.gameRules = gameRules;
        this.difficultySetting = difficulty;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public EnumDifficulty getDifficulty() {
        return difficultySetting;
    }

    public EnumDifficulty func_175659_aa() {
        return difficultySetting;
    }
}

package net.minecraft.world.level.storage;

import net.minecraft.world.level.gamerules.GameRules;

/** Stand-in for Minecraft 1.21.11's WorldData: only what HungerLens calls. */
public final class WorldData {
    private final GameRules gameRules;

    public WorldData(GameRules gameRules) {
        this.gameRules = gameRules;
    }

    public GameRules getGameRules() {
        return gameRules;
    }
}

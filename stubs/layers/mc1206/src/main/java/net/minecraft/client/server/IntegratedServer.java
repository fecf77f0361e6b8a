package net.minecraft.client.server;

import net.minecraft.world.level.GameRules;

/** Stand-in for Minecraft 1.20.6-1.21.5's IntegratedServer (single player): only what HungerLens calls. */
public final class IntegratedServer {
    private final GameRules gameRules;

    public IntegratedServer(GameRules gameRules) {
        this.gameRules = gameRules;
    }

    public GameRules getGameRules() {
        return gameRules;
    }
}

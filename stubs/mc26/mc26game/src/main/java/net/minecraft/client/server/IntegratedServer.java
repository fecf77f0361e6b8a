/** Stand-in for Minecraft 26.x's IntegratedServer: only what HungerLens calls. */
package net.minecraft.client.server;

import net.minecraft.world.level.gamerules.GameRules;

public final class IntegratedServer {
    private final GameRules gameRules;

    public IntegratedServer(GameRules gameRules) {
        this.gameRules = gameRules;
    }

    public GameRules getGameRules() {
        return gameRules;
    }
}

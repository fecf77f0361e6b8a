package net.minecraft.client.server;

import net.minecraft.world.level.storage.WorldData;

/** Stand-in for Minecraft 1.21.11's IntegratedServer (single player): only what HungerLens calls. */
public final class IntegratedServer {
    private final WorldData worldData;

    public IntegratedServer(WorldData worldData) {
        this.worldData = worldData;
    }

    public WorldData getWorldData() {
        return worldData;
    }
}

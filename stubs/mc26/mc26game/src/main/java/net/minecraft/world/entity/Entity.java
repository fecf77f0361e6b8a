/** Stand-in for Minecraft 26.x's Entity: only what HungerLens calls. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /** The scenarios never ride anything. */
    public Entity getVehicle() {
        return null;
    }
}

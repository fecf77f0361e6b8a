/** Stand-in for Minecraft 26.x's LivingEntity: only what HungerLens calls. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /**
     * Fixed here, unlike the game's health, which changes.
     */
    private final float health;
    private final float maxHealth;

    protected LivingEntity(Level level, float health, float maxHealth) {
        super(level);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }
}

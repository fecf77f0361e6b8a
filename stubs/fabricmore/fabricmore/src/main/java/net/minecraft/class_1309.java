package net.minecraft;

/** Stand-in for Minecraft's LivingEntity (class_1309): health and max health. */
public class class_1309 extends class_1297 {

    /**
     * Fixed here; Minecraft's health changes during play.
     */
    private final float health;
    private final float maxHealth;

    public class_1309(class_1937 world, float health, float maxHealth) {
        super(world);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }
}

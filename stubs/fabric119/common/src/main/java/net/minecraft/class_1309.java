/*
 * Serves health from plain fields; Minecraft uses tracked data.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's LivingEntity (class_1309): health and off hand. */
public class class_1309 extends class_1297 {

    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public class_1799 offHand = class_1799.field_8037;

    public class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}

/*
 * Takes its starting state; Minecraft's starts at 20 food and 5 saturation.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's HungerManager (class_1702): food, saturation, exhaustion, timer. */
public class class_1702 {

    private int field_7756;
    private float field_7753;
    private float field_7752;
    private int field_7755;

    public class_1702(int foodLevel, float saturation, float exhaustion, int foodTimer) {
        this.field_7756 = foodLevel;
        this.field_7753 = saturation;
        this.field_7752 = exhaustion;
        this.field_7755 = foodTimer;
    }

    public int method_7586() {
        return field_7756;
    }

    public float method_7589() {
        return field_7753;
    }
}

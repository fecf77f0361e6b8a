package net.minecraft;

/** Stand-in for Minecraft's HungerManager (class_1702): food level, saturation, exhaustion, timer. */
public class class_1702 {

    /**
     * Fixed here; in Minecraft eating and exhaustion change them.
     */
    private final int field_7756;
    private final float field_7753;
    private final float field_7752;
    private final int field_7755;

    public class_1702(int foodLevel, float saturation, float exhaustion, int foodTickTimer) {
        field_7756 = foodLevel;
        field_7753 = saturation;
        field_7752 = exhaustion;
        field_7755 = foodTickTimer;
    }

    public int method_7586() {
        return field_7756;
    }

    public float method_7589() {
        return field_7753;
    }
}

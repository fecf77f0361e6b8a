package net.minecraft.world.food;

/** Stand-in for Minecraft 1.20.4's FoodData; tickTimer public, as the access transformer leaves it. */
public final class FoodData {

    private final int foodLevel;
    private final float saturationLevel;
    private final float exhaustionLevel;
    public int tickTimer;

    /**
     * Values are fixed here; Minecraft's FoodData changes them by eating, exhaustion and ticking.
     */
    public FoodData(int foodLevel, float saturationLevel, float exhaustionLevel, int tickTimer) {
        this.foodLevel = foodLevel;
        this.saturationLevel = saturationLevel;
        this.exhaustionLevel = exhaustionLevel;
        this.tickTimer = tickTimer;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }
}

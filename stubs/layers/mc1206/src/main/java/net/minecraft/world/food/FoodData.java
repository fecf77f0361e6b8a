package net.minecraft.world.food;

/** Stand-in for Minecraft 1.20.6-1.21.5's FoodData: exhaustionLevel and tickTimer public, as the mod's access transformer leaves them. */
public class FoodData {
    private final int foodLevel;
    private final float saturationLevel;
    public float exhaustionLevel;
    public int tickTimer;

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

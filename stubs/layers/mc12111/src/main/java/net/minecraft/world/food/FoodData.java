package net.minecraft.world.food;

/** Stand-in for Minecraft 1.21.11's FoodData: exhaustionLevel and tickTimer private, read through the mod's accessor mixin. */
public class FoodData {
    private final int foodLevel;
    private final float saturationLevel;
    private float exhaustionLevel;
    private int tickTimer;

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
}

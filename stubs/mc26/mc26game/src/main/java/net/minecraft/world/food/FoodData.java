/** Stand-in for Minecraft 26.x's FoodData: only what HungerLens calls, plus the two fields its accessor reads. */
package net.minecraft.world.food;

public class FoodData {
    private final int foodLevel;
    private final float saturationLevel;
    private final float exhaustionLevel;
    private final int tickTimer;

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

package net.minecraft.util;

/**
 * Stand-in for Minecraft 1.7-1.12's FoodStats: only what HungerLens calls. The exhaustion and
 * timer stay private under the names HungerLens looks up by reflection.
 */
public class FoodStats {

    private final int foodLevel;
    private final float foodSaturationLevel;
    private final float foodExhaustionLevel;
    private final int foodTimer;

    public FoodStats(int foodLevel, float foodSaturationLevel, float foodExhaustionLevel, int foodTimer) {
        this.foodLevel = foodLevel;
        this.foodSaturationLevel = foodSaturationLevel;
        this.foodExhaustionLevel = foodExhaustionLevel;
        this.foodTimer = foodTimer;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public int func_75116_a() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return foodSaturationLevel;
    }

    public float func_75115_e() {
        return foodSaturationLevel;
    }
}

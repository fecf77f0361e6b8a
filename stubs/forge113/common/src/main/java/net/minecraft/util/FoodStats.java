package net.minecraft.util;

/**
 * Stand-in for Minecraft 1.13-1.16's FoodStats: only what HungerLens calls. The exhaustion
 * and timer fields are public as the mod's accesstransformer.cfg leaves them.
 */
public final class FoodStats {

    private final int foodLevel;
    private final float saturationLevel;
    public float field_75126_c;
    public int field_75123_d;

    public FoodStats(int foodLevel, float saturationLevel, float exhaustion, int timer) {
        this.foodLevel = foodLevel;
        this.saturationLevel = saturationLevel;
        this.field_75126_c = exhaustion;
        this.field_75123_d = timer;
    }

    public int func_75116_a() {
        return foodLevel;
    }

    public float func_75115_e() {
        return saturationLevel;
    }
}

package net.minecraft.world.food;

/** Stand-in for Minecraft 1.19-1.20.3's FoodData (SRG names); tickTimer public, as the access transformer leaves it. */
public final class FoodData {

    private final int foodLevel;
    private final float saturationLevel;
    private final float exhaustionLevel;
    public int f_38699_;

    public FoodData(int foodLevel, float saturationLevel, float exhaustionLevel, int tickTimer) {
        this.foodLevel = foodLevel;
        this.saturationLevel = saturationLevel;
        this.exhaustionLevel = exhaustionLevel;
        this.f_38699_ = tickTimer;
    }

    public int m_38702_() {
        return foodLevel;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public float m_150380_() {
        return exhaustionLevel;
    }
}

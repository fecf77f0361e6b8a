package net.minecraft.world.food;

/** Stand-in for Minecraft 1.19-1.20.3's FoodProperties (SRG names). */
public final class FoodProperties {

    private final int nutrition;
    private final float saturationModifier;

    /**
     * Minecraft's FoodProperties also holds meat, fast-food and effect data.
     */
    public FoodProperties(int nutrition, float saturationModifier) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
    }

    public int m_38744_() {
        return nutrition;
    }

    public float m_38745_() {
        return saturationModifier;
    }
}

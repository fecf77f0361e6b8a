package net.minecraft;

/**
 * Stand-in for Minecraft's FoodComponent (class_4174): nutrition and saturation modifier, which
 * 1.14-1.16 read; 1.20.5+ read the saturation eating gives (nutrition * modifier * 2).
 */
public record class_4174(int comp_2491, float saturationModifier) {

    public int method_19230() {
        return comp_2491;
    }

    public float method_19231() {
        return saturationModifier;
    }

    public float comp_2492() {
        return comp_2491 * saturationModifier * 2.0F;
    }
}

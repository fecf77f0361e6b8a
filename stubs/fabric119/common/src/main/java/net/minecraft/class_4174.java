package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's FoodComponent (class_4174): hunger and saturation modifier. */
public final class class_4174 {

    private final int hunger;
    private final float saturationModifier;

    public class_4174(int hunger, float saturationModifier) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
    }

    public int method_19230() {
        return hunger;
    }

    public float method_19231() {
        return saturationModifier;
    }
}

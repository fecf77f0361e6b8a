package net.minecraft;

/** Stand-in for Minecraft's FoodComponent (class_4174): nutrition and saturation modifier. */
public record class_4174(int comp_2491, float comp_2492) {

    public int method_19230() {
        return comp_2491;
    }

    public float method_19231() {
        return comp_2492;
    }
}

package net.minecraft.item;

/** Stand-in for Minecraft 1.14.4-1.16.2's Food: its nutrition and saturation modifier. */
public final class Food {

    private final int value;
    private final float saturation;

    public Food(int value, float saturation) {
        this.value = value;
        this.saturation = saturation;
    }

    public int func_221466_a() {
        return value;
    }

    public float func_221469_b() {
        return saturation;
    }
}

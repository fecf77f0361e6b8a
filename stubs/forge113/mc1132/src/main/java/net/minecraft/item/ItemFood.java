package net.minecraft.item;

/** Stand-in for Minecraft 1.13.2's ItemFood: its nutrition and saturation modifier. */
public final class ItemFood extends Item {

    private final int healAmount;
    private final float saturationModifier;

    public ItemFood(int healAmount, float saturationModifier) {
        this.healAmount = healAmount;
        this.saturationModifier = saturationModifier;
    }

    public int func_150905_g(ItemStack stack) {
        return healAmount;
    }

    public float func_150906_h(ItemStack stack) {
        return saturationModifier;
    }
}

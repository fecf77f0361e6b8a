package net.minecraft.item;

/** Stand-in for Minecraft 1.7-1.12's ItemFood: only what HungerLens calls. */
public class ItemFood extends Item {

    private final int healAmount;
    private final float saturationModifier;

    public ItemFood(int healAmount, float saturationModifier) {
        this.healAmount = healAmount;
        this.saturationModifier = saturationModifier;
    }

    public int getHealAmount(ItemStack stack) {
        return healAmount;
    }

    public int func_150905_g(ItemStack stack) {
        return healAmount;
    }

    public float getSaturationModifier(ItemStack stack) {
        return saturationModifier;
    }

    public float func_150906_h(ItemStack stack) {
        return saturationModifier;
    }
}

package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/** Stand-in for Minecraft 1.19-1.20.3's Item (SRG names): its food properties, or null. */
public final class Item {

    private final FoodProperties foodProperties;

    public Item(FoodProperties foodProperties) {
        this.foodProperties = foodProperties;
    }

    public FoodProperties m_41473_() {
        return foodProperties;
    }
}

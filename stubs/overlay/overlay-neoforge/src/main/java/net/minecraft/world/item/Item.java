package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/** Stand-in for Minecraft 1.20.4's Item: its food properties, or null. */
public final class Item {

    private final FoodProperties foodProperties;

    public Item(FoodProperties foodProperties) {
        this.foodProperties = foodProperties;
    }

    public FoodProperties getFoodProperties() {
        return foodProperties;
    }
}

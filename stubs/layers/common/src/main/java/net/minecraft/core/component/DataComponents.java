package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;

/** Stand-in for Minecraft 1.20.6-1.21.11's DataComponents: only what HungerLens calls. */
public final class DataComponents {
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>();

    private DataComponents() {
    }
}

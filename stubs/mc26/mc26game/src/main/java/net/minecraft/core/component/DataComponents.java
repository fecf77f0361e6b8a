/** Stand-in for Minecraft 26.x's DataComponents: only what HungerLens calls. */
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>();

    private DataComponents() {
    }
}

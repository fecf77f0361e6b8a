/** Stand-in for Minecraft 26.x's LocalPlayer: only what HungerLens calls. */
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class LocalPlayer extends Player {
    public LocalPlayer(Level level, float health, float maxHealth, FoodData foodData, Inventory inventory, ItemStack offhand) {
        super(level, health, maxHealth, foodData, inventory, offhand);
    }
}

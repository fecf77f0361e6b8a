package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.6-1.21.5's LocalPlayer: the client's player. */
public final class LocalPlayer extends Player {
    /**
     * Takes its state directly, while the game's constructor takes the client, its level and its
     * connection, among other arguments.
     */
    public LocalPlayer(Level level, Inventory inventory, FoodData foodData, float health, float maxHealth) {
        super(level, inventory, foodData, health, maxHealth);
    }
}

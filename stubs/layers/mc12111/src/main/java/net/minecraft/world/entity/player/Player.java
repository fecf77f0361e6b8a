/*
 * Holds a player's level, inventory, food and health; health is fixed here, unlike the game's.
 */
package net.minecraft.world.entity.player;

import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.21.11's Player: only what HungerLens calls. */
public class Player {
    private final Level level;
    private final Inventory inventory;
    private final FoodData foodData;
    private final float health;
    private final float maxHealth;

    public Player(Level level, Inventory inventory, FoodData foodData, float health, float maxHealth) {
        this.level = level;
        this.inventory = inventory;
        this.foodData = foodData;
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }
}

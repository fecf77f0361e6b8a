/** Stand-in for Minecraft 26.x's Player: only what HungerLens calls. */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final FoodData foodData;
    private final Inventory inventory;
    private final ItemStack offhand;

    protected Player(Level level, float health, float maxHealth, FoodData foodData, Inventory inventory, ItemStack offhand) {
        super(level, health, maxHealth);
        this.foodData = foodData;
        this.inventory = inventory;
        this.offhand = offhand;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    /**
     * Kept outside the inventory here, unlike the game.
     */
    public ItemStack getOffhandItem() {
        return offhand;
    }
}

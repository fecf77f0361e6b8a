package net.minecraft.world.entity.player;

import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.4's Player (with what it has from Entity and LivingEntity). */
public final class Player {

    private final Level level;
    private final FoodData foodData;
    private final Inventory inventory = new Inventory();
    private final float health;
    private final float maxHealth;

    public Player(Level level, FoodData foodData, float health, float maxHealth) {
        this.level = level;
        this.foodData = foodData;
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public Level level() {
        return level;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * No hotbar check here: a selected slot past 8 reads a main slot, where Minecraft gives an
     * empty stack.
     */
    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public ItemStack getOffhandItem() {
        return inventory.offhand;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }
}

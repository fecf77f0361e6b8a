package net.minecraft.world.entity.player;

import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.19-1.20.3's Player (SRG names, with what it has from Entity and LivingEntity). */
public abstract class Player {

    public final Level f_19853_;
    private final FoodData foodData;
    private final Inventory inventory = new Inventory();
    /**
     * Health and max health stay at the constructor's values; Minecraft reads them from entity
     * data and the max-health attribute.
     */
    private final float health;
    private final float maxHealth;

    protected Player(Level level, FoodData foodData, float health, float maxHealth) {
        this.f_19853_ = level;
        this.foodData = foodData;
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public Level m_9236_() {
        return f_19853_;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_21205_() {
        return inventory.m_8020_(inventory.selected);
    }

    public ItemStack m_21206_() {
        return inventory.offhand;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }
}

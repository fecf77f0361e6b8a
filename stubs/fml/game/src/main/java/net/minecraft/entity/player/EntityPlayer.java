package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

/**
 * Stand-in for Minecraft 1.7-1.12's EntityPlayer (with what it inherits): only what HungerLens
 * calls, under the names of each version (worldObj before 1.11, world after, SRG names).
 */
public abstract class EntityPlayer {

    public final World worldObj;
    public final World world;
    public final World field_70170_p;
    public final InventoryPlayer inventory = new InventoryPlayer();
    public final InventoryPlayer field_71071_by = inventory;
    private final FoodStats foodStats;
    private final float health;
    private final float maxHealth;

    /**
     * Health and max health are fixed at construction here, unlike Minecraft, where they come from
     * the entity's data and attributes.
     */
    protected EntityPlayer(World world, FoodStats foodStats, float health, float maxHealth) {
        this.worldObj = this.world = this.field_70170_p = world;
        this.foodStats = foodStats;
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public FoodStats getFoodStats() {
        return foodStats;
    }

    public FoodStats func_71024_bL() {
        return foodStats;
    }

    public float getHealth() {
        return health;
    }

    public float func_110143_aJ() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float func_110138_aP() {
        return maxHealth;
    }

    public ItemStack getHeldItem() {
        return inventory.currentItem >= 0 && inventory.currentItem < 9
                ? inventory.mainInventory[inventory.currentItem] : null;
    }

    public ItemStack getHeldItemMainhand() {
        return getHeldItem();
    }

    public ItemStack func_184614_ca() {
        return getHeldItem();
    }

    public ItemStack getHeldItemOffhand() {
        return inventory.offHandInventory[0];
    }

    public ItemStack func_184592_cb() {
        return getHeldItemOffhand();
    }
}

package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.14.4-1.16.2's PlayerEntity: only what HungerLens calls. */
public abstract class PlayerEntity {

    public final World field_70170_p;
    public final PlayerInventory field_71071_by;
    private final FoodStats foodStats;
    /**
     * Health and max health are fixed here; Minecraft reads them from tracked data and the
     * max-health attribute.
     */
    private final float health;
    private final float maxHealth;

    protected PlayerEntity(World world, PlayerInventory inventory, FoodStats foodStats, float health, float maxHealth) {
        field_70170_p = world;
        field_71071_by = inventory;
        this.foodStats = foodStats;
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public FoodStats func_71024_bL() {
        return foodStats;
    }

    public ItemStack func_184614_ca() {
        return field_71071_by.selected();
    }

    public ItemStack func_184592_cb() {
        return field_71071_by.offHand();
    }

    public float func_110138_aP() {
        return maxHealth;
    }

    public float func_110143_aJ() {
        return health;
    }
}

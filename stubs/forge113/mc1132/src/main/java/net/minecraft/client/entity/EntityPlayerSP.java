package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.13.2's EntityPlayerSP: the client's player. */
public final class EntityPlayerSP extends EntityPlayer {

    /**
     * Minecraft's constructor takes client and network objects instead.
     */
    public EntityPlayerSP(World world, InventoryPlayer inventory, FoodStats foodStats, float health, float maxHealth) {
        super(world, inventory, foodStats, health, maxHealth);
    }
}

package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.7's EntityClientPlayerMP, the client's player. */
public class EntityClientPlayerMP extends EntityPlayer {

    public EntityClientPlayerMP(World world, FoodStats foodStats, float health, float maxHealth) {
        super(world, foodStats, health, maxHealth);
    }
}

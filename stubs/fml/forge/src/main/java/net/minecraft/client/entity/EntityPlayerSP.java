package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.8-1.12's EntityPlayerSP, the client's player. */
public class EntityPlayerSP extends EntityPlayer {

    public EntityPlayerSP(World world, FoodStats foodStats, float health, float maxHealth) {
        super(world, foodStats, health, maxHealth);
    }
}

package net.minecraft.client.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.14.4-1.16.2's ClientPlayerEntity: the client's player. */
public final class ClientPlayerEntity extends PlayerEntity {

    /**
     * Unlike Minecraft's, this takes no client, connection or statistics.
     */
    public ClientPlayerEntity(World world, PlayerInventory inventory, FoodStats foodStats, float health, float maxHealth) {
        super(world, inventory, foodStats, health, maxHealth);
    }
}

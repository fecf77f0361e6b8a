package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.19-1.20.3's LocalPlayer. */
public final class LocalPlayer extends Player {

    /**
     * Takes food data and health directly; Minecraft's constructor takes none of these.
     */
    public LocalPlayer(Level level, FoodData foodData, float health, float maxHealth) {
        super(level, foodData, health, maxHealth);
    }
}

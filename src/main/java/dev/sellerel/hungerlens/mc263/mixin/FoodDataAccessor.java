/*
 * Mixin accessor that lets other code read the private exhaustionLevel and tickTimer fields of
 * FoodData.
 */
package dev.sellerel.hungerlens.mc263.mixin;

import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FoodData.class)
public interface FoodDataAccessor {

    @Accessor("exhaustionLevel")
    float hungerlens$getExhaustionLevel();

    @Accessor("tickTimer")
    int hungerlens$getTickTimer();
}

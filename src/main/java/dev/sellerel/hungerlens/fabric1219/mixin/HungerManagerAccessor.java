/*
 * Mixin implements both getters on class_1702 at load time, returning its float field_7752 and int
 * field_7755.
 */
package dev.sellerel.hungerlens.fabric1219.mixin;

import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1702.class)
public interface HungerManagerAccessor
{
    @Accessor("field_7752")
    float hungerlens$getExhaustion();

    @Accessor("field_7755")
    int hungerlens$getFoodTimer();
}

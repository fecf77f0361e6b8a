/*
 * Marks the class that Forge constructs when it loads the mod, keyed by the id in MOD_ID.
 */
package dev.sellerel.hungerlens.forge2612;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Forge mod entrypoint.
@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    /**
     * Forge matches this id against the mod id declared in the mod's metadata.
     */
    public static final String MOD_ID = "hungerlens";

    public HungerLens(FMLJavaModLoadingContext context) {
    }
}

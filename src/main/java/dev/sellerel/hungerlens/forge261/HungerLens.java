package dev.sellerel.hungerlens.forge261;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge entrypoint for the mod; registers nothing yet.
 */
@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    /**
     * Forge matches this id against the mod metadata to find and load this class.
     */
    public static final String MOD_ID = "hungerlens";

    /**
     * Forge hands in the loading context, and this constructor registers nothing with it.
     */
    public HungerLens(final FMLJavaModLoadingContext context) {}
}

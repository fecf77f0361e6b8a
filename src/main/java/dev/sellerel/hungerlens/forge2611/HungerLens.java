package dev.sellerel.hungerlens.forge2611;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The entry point for HungerLens.
 * This class is instantiated by the Forge FML loader.
 */
@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    public static final String MOD_ID = "hungerlens"; // MOD_ID must exactly match the modid field declared in mods.toml
    /**
     * FML supplies the loading context at construction; this constructor registers nothing with
     * it.
     */
    public HungerLens(final FMLJavaModLoadingContext context) {
    }
}

/*
 * Forge mod entry class registered under the id below; its constructor takes the loading context
 * but registers nothing.
 */
package dev.sellerel.hungerlens.forge262;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    public static final String MOD_ID = "hungerlens";

    public HungerLens(FMLJavaModLoadingContext context) {
    }
}

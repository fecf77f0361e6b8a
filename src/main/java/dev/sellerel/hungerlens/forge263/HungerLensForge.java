/*
 * Mod entry point for the hungerlens id; the constructor subscribes HungerLensGuiLayers.register
 * to the overlay-layers event, so the HUD layers are added when that event fires.
 */
package dev.sellerel.hungerlens.forge263;

import dev.sellerel.hungerlens.forge263.client.HungerLensGuiLayers;

import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HungerLensForge.MOD_ID)
public final class HungerLensForge {

    public static final String MOD_ID = "hungerlens";

    public HungerLensForge(FMLJavaModLoadingContext context) {
        AddGuiOverlayLayersEvent.BUS.addListener(HungerLensGuiLayers::register);
    }
}

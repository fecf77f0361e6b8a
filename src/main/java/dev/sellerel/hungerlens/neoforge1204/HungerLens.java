/*
 * Registers a client-setup listener from the mod constructor on the mod event bus; once client
 * setup fires, it puts both HUD handlers onto the NeoForge game event bus so their overlay methods
 * start receiving render events.
 */
package dev.sellerel.hungerlens.neoforge1204;

import dev.sellerel.hungerlens.neoforge1204.client.HungerLensHud;
import dev.sellerel.hungerlens.neoforge1204.client.SmartBiteHud;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.neoforge.common.NeoForge;

@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    public static final String MOD_ID = "hungerlens";
    public static final String MOD_NAME = "HungerLens";
    public static final String VERSION = "0.1.0";

    public HungerLens() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // One instance of each handler is registered, so per-instance state such as the
        // SmartBiteHud choice cache lives for the whole session.
        NeoForge.EVENT_BUS.register(new HungerLensHud());
        NeoForge.EVENT_BUS.register(new SmartBiteHud());
    }
}

/*
 * The constructor hooks clientSetup on the mod-loading bus. When that event fires, which happens
 * only on a client, fresh HungerLensHud and SmartBiteHud objects join the game-wide Forge bus to
 * receive in-game events.
 */
package dev.sellerel.hungerlens.forge1162;

import dev.sellerel.hungerlens.forge1162.client.HungerLensHud;
import dev.sellerel.hungerlens.forge1162.client.SmartBiteHud;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    public static final String MOD_ID = "hungerlens";
    public static final String MOD_NAME = "HungerLens";
    public static final String VERSION = "0.1.0";

    public HungerLens() {
        // Lifecycle events such as client setup are posted on the mod bus, not on EVENT_BUS.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        MinecraftForge.EVENT_BUS.register(new HungerLensHud());
        MinecraftForge.EVENT_BUS.register(new SmartBiteHud());
    }
}

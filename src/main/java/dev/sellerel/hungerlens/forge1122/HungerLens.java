/*
 * Registers the two HUD overlay handlers on the Forge event bus during pre-initialization, and
 * clientSideOnly together with acceptableRemoteVersions "*" let it load on a client without any
 * matching server-side install.
 */
package dev.sellerel.hungerlens.forge1122;

import dev.sellerel.hungerlens.forge1122.client.HungerLensHud;
import dev.sellerel.hungerlens.forge1122.client.SmartBiteHud;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(
        modid = HungerLens.MOD_ID,
        name = HungerLens.MOD_NAME,
        version = HungerLens.VERSION,
        clientSideOnly = true,
        acceptableRemoteVersions = "*")
public final class HungerLens {

    public static final String MOD_ID = "hungerlens";
    public static final String MOD_NAME = "HungerLens";
    public static final String VERSION = "0.1.0";

    @Mod.EventHandler
    public void preInitialize(FMLPreInitializationEvent event) {
        // Instances are registered because the @SubscribeEvent methods are non-static, and
        // SmartBiteHud keeps its choice cache in its instance.
        MinecraftForge.EVENT_BUS.register(new HungerLensHud());
        MinecraftForge.EVENT_BUS.register(new SmartBiteHud());
    }
}

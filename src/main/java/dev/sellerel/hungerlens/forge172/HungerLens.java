/*
 * Registers the mod's two HUD overlay handlers on the Forge event bus during pre-initialization,
 * and only on the client side.
 */
package dev.sellerel.hungerlens.forge172;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import dev.sellerel.hungerlens.forge172.client.HungerLensHud;
import dev.sellerel.hungerlens.forge172.client.SmartBiteHud;

import net.minecraftforge.common.MinecraftForge;

/**
 * Any remote version is accepted, so joining a server does not require that server to run a
 * matching copy of this mod.
 */
@Mod(
		modid = HungerLens.MOD_ID,
		name = HungerLens.MOD_NAME,
		version = HungerLens.VERSION,
		acceptableRemoteVersions = "*")
public final class HungerLens {

    public static final String MOD_ID = "hungerlens";
    public static final String MOD_NAME = "HungerLens";
    public static final String VERSION = "0.1.0";

    @Mod.EventHandler
    public void preInitialize(FMLPreInitializationEvent event) {
        // The HUDs use client classes, which a dedicated server does not have.
        if (event.getSide().isClient()) {
            MinecraftForge.EVENT_BUS.register(new HungerLensHud());
            MinecraftForge.EVENT_BUS.register(new SmartBiteHud());
        }
    }
}

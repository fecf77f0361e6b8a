/*
 * Registers one client overlay layer that draws the food-gain preview and then the hotbar food
 * hints each frame. Both HUD objects live as long as the mod instance, so the choice cache inside
 * SmartBiteHud carries over from frame to frame.
 */
package dev.sellerel.hungerlens.forge12111;

import dev.sellerel.hungerlens.forge12111.client.HungerLensHud;
import dev.sellerel.hungerlens.forge12111.client.SmartBiteHud;

import net.minecraft.resources.Identifier;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HungerLens.MOD_ID)
public final class HungerLens {
	public static final String MOD_ID = "hungerlens";
	public static final String MOD_NAME = "HungerLens";
	public static final String VERSION = "0.1.0";

	private final HungerLensHud hungerHud = new HungerLensHud();
	private final SmartBiteHud smartBiteHud = new SmartBiteHud();

	public HungerLens(FMLJavaModLoadingContext context) {
		// The listener adds a layer named food_preview, placed using the vanilla hotbar and health
		// bar layers, and ignores partialTick.
		AddGuiOverlayLayersEvent.BUS.addListener(event -> event.getLayeredDraw().addAbove(ForgeLayeredDraw.HOTBAR_AND_DECOS,
			Identifier.fromNamespaceAndPath(MOD_ID, "food_preview"), ForgeLayeredDraw.HEALTH_BAR, (graphics, partialTick) -> {
				hungerHud.render(graphics);
				smartBiteHud.render(graphics);
			}));
	}
}

/*
 * Hooks two vanilla HUD draw methods so extra overlays are drawn after them: the hunger readout
 * and a waste warning after the food bar, and a best-slot marker after the hotbar.
 */
package dev.sellerel.hungerlens.mc261.mixin;

import dev.sellerel.hungerlens.mc262.client.HungerLensHud;
import dev.sellerel.hungerlens.mc262.client.SmartBiteHud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class HudMixin {
	/**
	 * Injecting at TAIL means these overlays paint over the vanilla food icons; the handler
	 * ignores its parameters and reads the client singleton instead.
	 */
	@Inject(method = "extractFood", at = @At("TAIL"))
	private void hungerlens$afterFood(GuiGraphicsExtractor graphics, Player player, int y, int right, CallbackInfo callback) {
		var client = Minecraft.getInstance();
		HungerLensHud.render(client, graphics);
		SmartBiteHud.renderWasteWarning(client, graphics);
	}

	@Inject(method = "extractItemHotbar", at = @At("TAIL"))
	private void hungerlens$afterHotbar(GuiGraphicsExtractor graphics, DeltaTracker tickCounter, CallbackInfo callback) {
		SmartBiteHud.renderBestSlot(Minecraft.getInstance(), graphics);
	}
}

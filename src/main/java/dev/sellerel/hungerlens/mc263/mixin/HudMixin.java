/*
 * Injects into the vanilla HUD so that extra food drawing runs right after the game's own
 * elements. After the food bar it calls HungerLensHud.render and then
 * SmartBiteHud.renderWasteWarning. After the hotbar it calls SmartBiteHud.renderBestSlot.
 */
package dev.sellerel.hungerlens.mc263.mixin;

import dev.sellerel.hungerlens.mc263.client.HungerLensHud;
import dev.sellerel.hungerlens.mc263.client.SmartBiteHud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public abstract class HudMixin {

    /**
     * TAIL runs after the vanilla food icons are extracted, so these calls are submitted after
     * them. The player and position arguments are ignored.
     */
    @Inject(method = "extractFood", at = @At("TAIL"))
    private void hungerlens$afterFood(GuiGraphicsExtractor guiGraphics, Player player, int yLineBase, int xRight, CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();
        HungerLensHud.render(client, guiGraphics);
        SmartBiteHud.renderWasteWarning(client, guiGraphics);
    }

    /**
     * TAIL runs after the vanilla hotbar items are extracted.
     */
    @Inject(method = "extractItemHotbar", at = @At("TAIL"))
    private void hungerlens$afterHotbar(GuiGraphicsExtractor graphics, DeltaTracker renderTickCounter, CallbackInfo ci) {
        SmartBiteHud.renderBestSlot(Minecraft.getInstance(), graphics);
    }
}

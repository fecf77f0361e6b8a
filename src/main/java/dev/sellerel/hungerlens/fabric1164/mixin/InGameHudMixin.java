/*
 * Appends HungerLens drawing to the end of two class_329 methods, so each overlay lands above what
 * that method drew, and passes on the class_4587 each method received. The client comes from the
 * static method_1551 on every call.
 */
package dev.sellerel.hungerlens.fabric1164.mixin;

import dev.sellerel.hungerlens.fabric1164.client.HungerLensHud;
import dev.sellerel.hungerlens.fabric1164.client.SmartBiteHud;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the HungerLens overlays after the vanilla status bars and hotbar.
 */
@Mixin(class_329.class)
public abstract class InGameHudMixin {

  @Inject(method = "method_1760", at = @At("TAIL"))
  private void hungerlens$afterStatusBars(class_4587 matrices, CallbackInfo ci) {
    class_310 client = class_310.method_1551();
    HungerLensHud.render(client, matrices);
    SmartBiteHud.renderWasteWarning(client, matrices);
  }

  @Inject(method = "method_1759", at = @At("TAIL"))
  private void hungerlens$afterHotbar(float tickDelta, class_4587 matrices, CallbackInfo ci) {
    SmartBiteHud.renderBestSlot(class_310.method_1551(), matrices);
  }
}

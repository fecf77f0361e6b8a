/*
 * Adds two HUD layers when the overlay-layers event fires. One, placed after the health bar, draws
 * the hunger display and then the waste warning. The other, placed after the item hotbar, calls
 * SmartBiteHud.renderBestSlot.
 */
package dev.sellerel.hungerlens.forge263.client;

import dev.sellerel.hungerlens.forge263.HungerLensForge;
import dev.sellerel.hungerlens.mc263.client.HungerLensHud;
import dev.sellerel.hungerlens.mc263.client.SmartBiteHud;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;

public final class HungerLensGuiLayers {

    private static final Identifier FOOD_OVERLAY =
            Identifier.fromNamespaceAndPath(HungerLensForge.MOD_ID, "food_overlay");
    private static final Identifier HOTBAR_OVERLAY =
            Identifier.fromNamespaceAndPath(HungerLensForge.MOD_ID, "hotbar_overlay");

    private HungerLensGuiLayers() {
    }

    public static void register(AddGuiOverlayLayersEvent event) {
        ForgeLayeredDraw layers = event.getLayeredDraw();
        // Placed in the HOTBAR_AND_DECOS group above HEALTH_BAR, so it draws after the health bar.
        layers.addAbove(
                ForgeLayeredDraw.HOTBAR_AND_DECOS,
                FOOD_OVERLAY,
                ForgeLayeredDraw.HEALTH_BAR,
                (graphics, deltaTracker) -> {
                    // The client instance is looked up on every draw. The warning renders second
                    // so it sits on top of the hunger display.
                    Minecraft minecraft = Minecraft.getInstance();
                    HungerLensHud.render(minecraft, graphics);
                    SmartBiteHud.renderWasteWarning(minecraft, graphics);
                }
        );
        // Same group, but anchored above ITEM_HOTBAR so it draws over the hotbar.
        layers.addAbove(
                ForgeLayeredDraw.HOTBAR_AND_DECOS,
                HOTBAR_OVERLAY,
                ForgeLayeredDraw.ITEM_HOTBAR,
                (graphics, deltaTracker) -> SmartBiteHud.renderBestSlot(Minecraft.getInstance(), graphics)
        );
    }
}

/*
 * Adds two client-only HUD layers when NeoForge fires its GUI layer registration event. One sits
 * just above the vanilla food bar and draws the hunger overlay, then the waste warning. The other
 * sits above the hotbar and calls the best-slot renderer. Each layer fetches the client instance
 * on every render and passes it, with the graphics context, to static renderers.
 */
package dev.sellerel.hungerlens.neoforge263.client;

import dev.sellerel.hungerlens.mc263.client.HungerLensHud;
import dev.sellerel.hungerlens.mc263.client.SmartBiteHud;
import dev.sellerel.hungerlens.neoforge263.HungerLensNeoForge;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = HungerLensNeoForge.MOD_ID, value = Dist.CLIENT)
public final class HungerLensGuiLayers {
    private static final Identifier FOOD_OVERLAY = Identifier.fromNamespaceAndPath(HungerLensNeoForge.MOD_ID, "food_overlay");
    private static final Identifier HOTBAR_OVERLAY = Identifier.fromNamespaceAndPath(HungerLensNeoForge.MOD_ID, "hotbar_overlay");

    private HungerLensGuiLayers() {
    }

    @SubscribeEvent
    public static void register(RegisterGuiLayersEvent event) {
        // The waste warning is drawn after the hunger overlay, so it paints over it wherever the
        // two overlap.
        event.registerAbove(VanillaGuiLayers.FOOD_LEVEL, FOOD_OVERLAY, (graphics, deltaTracker) -> {
            Minecraft minecraft = Minecraft.getInstance();
            HungerLensHud.render(minecraft, graphics);
            SmartBiteHud.renderWasteWarning(minecraft, graphics);
        });
        event.registerAbove(VanillaGuiLayers.HOTBAR, HOTBAR_OVERLAY, (graphics, deltaTracker) ->
                SmartBiteHud.renderBestSlot(Minecraft.getInstance(), graphics));
    }
}

/*
 * Registers two client HUD layers with NeoForge's GUI layer registry, both anchored above the
 * vanilla food level layer. The constructor subscribes addHudLayers to the mod event bus, and when
 * RegisterGuiLayersEvent fires, each layer's callback forwards the frame's GuiGraphics to one HUD
 * object held in a field. Each layer keeps the same HUD object for the mod's lifetime, so
 * per-instance state such as SmartBiteHud's cached choice survives from one frame to the next.
 */
package dev.sellerel.hungerlens.neoforge12111;

import dev.sellerel.hungerlens.neoforge12111.client.HungerLensHud;
import dev.sellerel.hungerlens.neoforge12111.client.SmartBiteHud;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@Mod(HungerLens.MOD_ID)
public final class HungerLens {

    public static final String MOD_ID = "hungerlens";
    public static final String MOD_NAME = "HungerLens";
    public static final String VERSION = "0.1.0";

    /**
     * Layer ids live in the mod's own namespace, so they cannot collide with the vanilla layer
     * ids.
     */
    private static final Identifier FOOD_PREVIEW_LAYER = Identifier.fromNamespaceAndPath(MOD_ID, "food_preview");
    private static final Identifier SMART_BITE_LAYER = Identifier.fromNamespaceAndPath(MOD_ID, "smart_bite");

    /**
     * Created once and reused on every frame; the partialTick argument is ignored by both
     * renderers.
     */
    private final HungerLensHud hungerHud = new HungerLensHud();
    private final SmartBiteHud smartBiteHud = new SmartBiteHud();

    public HungerLens(IEventBus modEventBus) {
        modEventBus.addListener(this::addHudLayers);
    }

    private void addHudLayers(RegisterGuiLayersEvent event) {
        // Both overlays are drawn above the vanilla food bar.
        event.registerAbove(VanillaGuiLayers.FOOD_LEVEL, FOOD_PREVIEW_LAYER,
                (graphics, partialTick) -> hungerHud.render(graphics));
        event.registerAbove(VanillaGuiLayers.FOOD_LEVEL, SMART_BITE_LAYER,
                (graphics, partialTick) -> smartBiteHud.render(graphics));
    }
}

/*
 * Registers the mod with Forge. When the mod event bus fires the overlay-layer event, it inserts
 * one HUD layer above the hotbar, and each frame that layer draws the food preview first and then
 * the best-bite hint.
 */
package dev.sellerel.hungerlens.forge1206;

import dev.sellerel.hungerlens.forge1206.client.HungerLensHud;
import dev.sellerel.hungerlens.forge1206.client.SmartBiteHud;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    public static final String MOD_ID = "hungerlens";
    public static final String MOD_NAME = "HungerLens";
    public static final String VERSION = "0.1.0";

    private static final ResourceLocation HUD_LAYER = new ResourceLocation(MOD_ID, "food_preview");

    /**
     * Both HUD objects live as long as the mod instance, so the state that SmartBiteHud keeps
     * between frames survives, and the layer lambda reuses them on every frame.
     */
    private final HungerLensHud hungerHud = new HungerLensHud();
    private final SmartBiteHud smartBiteHud = new SmartBiteHud();

    public HungerLens() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::addHudLayers);
    }

    private void addHudLayers(AddGuiOverlayLayersEvent event) {
        event.getLayeredDraw().addAbove(ForgeLayeredDraw.HOTBAR, HUD_LAYER, (graphics, partialTick) -> {
            hungerHud.render(graphics);
            smartBiteHud.render(graphics);
        });
    }
}

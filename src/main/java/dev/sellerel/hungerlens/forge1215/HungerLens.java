/*
 * Registers one GUI overlay layer, drawn just above the hotbar, that renders the food preview and
 * then the smart-bite hints on every frame. Both HUD objects are created once per mod instance and
 * reused, so state kept inside SmartBiteHud survives from frame to frame.
 */
package dev.sellerel.hungerlens.forge1215;

import dev.sellerel.hungerlens.forge1215.client.HungerLensHud;
import dev.sellerel.hungerlens.forge1215.client.SmartBiteHud;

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

    private final HungerLensHud hungerHud = new HungerLensHud();
    private final SmartBiteHud smartBiteHud = new SmartBiteHud();

    public HungerLens() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener((AddGuiOverlayLayersEvent event) -> event.getLayeredDraw().addAbove(
            ForgeLayeredDraw.HOTBAR, ResourceLocation.fromNamespaceAndPath(MOD_ID, "food_preview"), (graphics, partialTick) -> {
                hungerHud.render(graphics);
                smartBiteHud.render(graphics);
            }));
    }
}

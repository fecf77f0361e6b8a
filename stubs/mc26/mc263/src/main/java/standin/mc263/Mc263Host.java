/*
 * Starts the mod, then draws one hotbar and food bar frame: through Forge layers the mod's event
 * can extend, NeoForge lists passed to its event, or direct Hud calls.
 */
package standin.mc263;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import standin.host.Host;
import standin.host.Scenario;
import standin.mc26.ClientState;
import standin.mc26.ModLoader;

/**
 * Stand-in host of Minecraft 26.3: starts the mod, then one frame of the Hud's hotbar and food bar,
 * on Forge and NeoForge as GUI layers (the mod's layers added by the loader's event), run in order.
 */
public final class Mc263Host implements Host {
    @Override
    public void run(Scenario scenario) throws Exception {
        ModLoader loader = ModLoader.start();
        ClientState state = new ClientState(scenario);
        Minecraft minecraft = new Minecraft(state.options, state.player, state.server);
        Hud hud = minecraft.gui.hud;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(scenario.width, scenario.height);
        DeltaTracker deltaTracker = new DeltaTracker();
        // Vanilla's food bar anchor: for a 320×240 screen, y is 201 and right is 251.
        int y = scenario.height - 39;
        int right = scenario.width / 2 + 91;
        switch (loader.name) {
            case "forge" -> {
                ForgeLayeredDraw draw = new ForgeLayeredDraw().add(ForgeLayeredDraw.HOTBAR_AND_DECOS, new ForgeLayeredDraw()
                        .add(ForgeLayeredDraw.ITEM_HOTBAR, hud::extractItemHotbar)
                        .add(ForgeLayeredDraw.HEALTH_BAR, (g, d) -> hud.extractFood(g, minecraft.player, y, right)));
                AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(draw));
                draw.render(graphics, deltaTracker);
            }
            case "neoforge" -> {
                List<Identifier> names = new ArrayList<>(List.of(VanillaGuiLayers.HOTBAR, VanillaGuiLayers.FOOD_LEVEL));
                List<GuiLayer> layers = new ArrayList<>(List.of(
                        hud::extractItemHotbar, (g, d) -> hud.extractFood(g, minecraft.player, y, right)));
                loader.modBus.post(new RegisterGuiLayersEvent(names, layers));
                for (GuiLayer layer : layers) {
                    layer.render(graphics, deltaTracker);
                }
            }
            default -> {
                hud.extractItemHotbar(graphics, deltaTracker);
                hud.extractFood(graphics, minecraft.player, y, right);
            }
        }
    }
}

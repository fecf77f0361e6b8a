package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;
import standin.host.Draws;

/** Stand-in for NeoForge 1.21.11's GuiLayerManager: the HUD's named layers, drawn in order. */
public final class GuiLayerManager {
    private final List<Identifier> ids = new ArrayList<>();
    private final List<GuiLayer> layers = new ArrayList<>();

    /** The vanilla layers (drawn by the game, not by the stand-in). */
    public GuiLayerManager() {
        // Only food level is listed, so addAbove anchored on any other vanilla layer throws.
        ids.add(VanillaGuiLayers.FOOD_LEVEL);
        layers.add((graphics, partialTick) -> { });
    }

    public void addAbove(Identifier other, Identifier id, GuiLayer layer) {
        int index = ids.indexOf(other);
        if (index < 0) {
            throw new IllegalArgumentException("no layer " + other);
        }
        ids.add(index + 1, id);
        layers.add(index + 1, layer);
        Draws.note("hook layer " + id + " above " + other);
    }

    public void render(GuiGraphics graphics, float partialTick) {
        layers.forEach(layer -> layer.render(graphics, partialTick));
    }
}

package net.neoforged.neoforge.client.event;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.GuiLayerManager;

/** Stand-in for NeoForge 1.21.11's RegisterGuiLayersEvent: fired on the mod bus to add HUD layers. */
public final class RegisterGuiLayersEvent extends Event {
    private final GuiLayerManager layers;

    public RegisterGuiLayersEvent(GuiLayerManager layers) {
        this.layers = layers;
    }

    public void registerAbove(Identifier other, Identifier id, GuiLayer layer) {
        layers.addAbove(other, id, layer);
    }
}

/** Stand-in for NeoForge's RegisterGuiLayersEvent (26.3): adds layers to the HUD's ordered layer list. */
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.GuiLayer;
import standin.host.Draws;

public final class RegisterGuiLayersEvent extends Event {
    private final List<Identifier> names;
    private final List<GuiLayer> layers;

    public RegisterGuiLayersEvent(List<Identifier> names, List<GuiLayer> layers) {
        this.names = names;
        this.layers = layers;
    }

    public void registerAbove(Identifier other, Identifier name, GuiLayer layer) {
        int index = names.indexOf(other) + 1;
        names.add(index, name);
        layers.add(index, layer);
        // Logs each hook as a host note line, which NeoForge's event does not do.
        Draws.note("hook layer " + name + " above " + other);
    }
}

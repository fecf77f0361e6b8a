/** Stand-in for Forge's ForgeLayeredDraw (26.3): named layers and layer groups, drawn in order. */
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import standin.host.Draws;

public final class ForgeLayeredDraw implements ForgeLayer {
    public static final Identifier HOTBAR_AND_DECOS = Identifier.withDefaultNamespace("hotbar_and_decos");
    public static final Identifier ITEM_HOTBAR = Identifier.withDefaultNamespace("item_hotbar");
    public static final Identifier HEALTH_BAR = Identifier.withDefaultNamespace("health_bar");

    private final List<Identifier> names = new ArrayList<>();
    private final List<ForgeLayer> layers = new ArrayList<>();

    public ForgeLayeredDraw add(Identifier name, ForgeLayer layer) {
        names.add(name);
        layers.add(layer);
        return this;
    }

    /** Adds a layer to the group named group, right above its layer named above. */
    public void addAbove(Identifier group, Identifier name, Identifier above, ForgeLayer layer) {
        ForgeLayeredDraw draw = (ForgeLayeredDraw) layers.get(names.indexOf(group));
        int index = draw.names.indexOf(above) + 1;
        draw.names.add(index, name);
        draw.layers.add(index, layer);
        // Logs each hook as a host note line, which Forge's own class does not do.
        Draws.note("hook layer " + name + " above " + above + " in " + group);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (ForgeLayer layer : layers) {
            layer.render(graphics, deltaTracker);
        }
    }
}

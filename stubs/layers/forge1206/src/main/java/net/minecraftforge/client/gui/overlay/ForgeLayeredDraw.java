package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import standin.host.Draws;

/** Stand-in for Forge 1.20.6-1.21.5's ForgeLayeredDraw: the HUD's named layers, drawn in order. */
public final class ForgeLayeredDraw {
    public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");

    private final List<ResourceLocation> ids = new ArrayList<>();
    private final List<Layer> layers = new ArrayList<>();

    /** The vanilla layers (drawn by the game, not by the stand-in). */
    public ForgeLayeredDraw() {
        // Only the hotbar layer is registered, so addAbove on any other vanilla layer id throws
        // here, though the game has many more layers.
        ids.add(HOTBAR);
        layers.add((graphics, partialTick) -> { });
    }

    public ForgeLayeredDraw addAbove(ResourceLocation other, ResourceLocation id, Layer layer) {
        int index = ids.indexOf(other);
        if (index < 0) {
            throw new IllegalArgumentException("no layer " + other);
        }
        ids.add(index + 1, id);
        layers.add(index + 1, layer);
        Draws.note("hook layer " + id + " above " + other);
        return this;
    }

    public void render(GuiGraphics graphics, float partialTick) {
        layers.forEach(layer -> layer.render(graphics, partialTick));
    }

    public interface Layer {
        void render(GuiGraphics graphics, float partialTick);
    }
}

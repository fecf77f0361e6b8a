package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;
import standin.host.Draws;

/** Stand-in for Forge 1.21.11's ForgeLayeredDraw: the HUD's named layers, in stacks, drawn in order. */
public final class ForgeLayeredDraw {
    public static final Identifier HOTBAR_AND_DECOS = Identifier.withDefaultNamespace("hotbar_and_decorations");
    public static final Identifier HEALTH_BAR = Identifier.withDefaultNamespace("health_bar");

    private record Entry(Identifier stack, Identifier id, Layer layer) {
    }

    private final List<Entry> entries = new ArrayList<>();

    /** The vanilla layers (drawn by the game, not by the stand-in). */
    public ForgeLayeredDraw() {
        // Only the health bar layer exists here, so addAbove naming any other stack or layer
        // throws, though the game registers many more.
        entries.add(new Entry(HOTBAR_AND_DECOS, HEALTH_BAR, (graphics, partialTick) -> { }));
    }

    public ForgeLayeredDraw addAbove(Identifier stack, Identifier id, Identifier other, Layer layer) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).stack().equals(stack) && entries.get(i).id().equals(other)) {
                entries.add(i + 1, new Entry(stack, id, layer));
                Draws.note("hook layer " + id + " above " + other + " in " + stack);
                return this;
            }
        }
        throw new IllegalArgumentException("no layer " + other + " in " + stack);
    }

    public void render(GuiGraphics graphics, float partialTick) {
        entries.forEach(entry -> entry.layer().render(graphics, partialTick));
    }

    public interface Layer {
        void render(GuiGraphics graphics, float partialTick);
    }
}

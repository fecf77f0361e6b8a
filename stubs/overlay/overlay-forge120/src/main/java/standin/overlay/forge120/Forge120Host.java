package standin.overlay.forge120;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import standin.overlay.forge.ForgeHost;

/** Stand-in host of Forge 1.20.3 and NeoForge 1.20.1: the overlay events carry the frame's GuiGraphics. */
public final class Forge120Host extends ForgeHost {

    private final GuiGraphics graphics = new GuiGraphics();

    @Override
    protected Event overlayEvent(boolean post, Window window, NamedGuiOverlay overlay) {
        return post ? new RenderGuiOverlayEvent.Post(window, graphics, overlay)
                : new RenderGuiOverlayEvent.Pre(window, graphics, overlay);
    }
}

package standin.overlay.forge119;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import standin.overlay.forge.ForgeHost;

/** Stand-in host of Forge 1.19.1: the overlay events carry the frame's PoseStack. */
public final class Forge119Host extends ForgeHost {

    private final PoseStack poseStack = new PoseStack();

    @Override
    protected Event overlayEvent(boolean post, Window window, NamedGuiOverlay overlay) {
        return post ? new RenderGuiOverlayEvent.Post(window, poseStack, overlay)
                : new RenderGuiOverlayEvent.Pre(window, poseStack, overlay);
    }
}

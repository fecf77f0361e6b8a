package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge 1.19's RenderGuiOverlayEvent: one vanilla overlay drawn with a PoseStack. */
public abstract class RenderGuiOverlayEvent extends Event {

    private final Window window;
    private final PoseStack poseStack;
    private final NamedGuiOverlay overlay;

    /**
     * No partial tick is taken or kept, unlike Forge's event.
     */
    protected RenderGuiOverlayEvent(Window window, PoseStack poseStack, NamedGuiOverlay overlay) {
        this.window = window;
        this.poseStack = poseStack;
        this.overlay = overlay;
    }

    public Window getWindow() {
        return window;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    /**
     * Not cancelable here, unlike Forge's Pre.
     */
    public static final class Pre extends RenderGuiOverlayEvent {
        public Pre(Window window, PoseStack poseStack, NamedGuiOverlay overlay) {
            super(window, poseStack, overlay);
        }
    }

    public static final class Post extends RenderGuiOverlayEvent {
        public Post(Window window, PoseStack poseStack, NamedGuiOverlay overlay) {
            super(window, poseStack, overlay);
        }
    }
}

package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge 1.20's RenderGuiOverlayEvent: one vanilla overlay drawn with a GuiGraphics. */
public abstract class RenderGuiOverlayEvent extends Event {

    private final Window window;
    private final GuiGraphics guiGraphics;
    private final NamedGuiOverlay overlay;

    /**
     * No partial tick is taken or kept, unlike Forge's event.
     */
    protected RenderGuiOverlayEvent(Window window, GuiGraphics guiGraphics, NamedGuiOverlay overlay) {
        this.window = window;
        this.guiGraphics = guiGraphics;
        this.overlay = overlay;
    }

    public Window getWindow() {
        return window;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    /**
     * Not cancelable here, unlike Forge's Pre.
     */
    public static final class Pre extends RenderGuiOverlayEvent {
        public Pre(Window window, GuiGraphics guiGraphics, NamedGuiOverlay overlay) {
            super(window, guiGraphics, overlay);
        }
    }

    public static final class Post extends RenderGuiOverlayEvent {
        public Post(Window window, GuiGraphics guiGraphics, NamedGuiOverlay overlay) {
            super(window, guiGraphics, overlay);
        }
    }
}

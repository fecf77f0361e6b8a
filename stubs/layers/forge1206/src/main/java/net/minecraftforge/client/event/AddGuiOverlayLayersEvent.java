package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;

/** Stand-in for Forge 1.20.6-1.21.5's AddGuiOverlayLayersEvent: fired on the mod bus to add HUD layers. */
public final class AddGuiOverlayLayersEvent {
    private final ForgeLayeredDraw layeredDraw;

    public AddGuiOverlayLayersEvent(ForgeLayeredDraw layeredDraw) {
        this.layeredDraw = layeredDraw;
    }

    public ForgeLayeredDraw getLayeredDraw() {
        return layeredDraw;
    }
}

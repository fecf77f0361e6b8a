/** Stand-in for Minecraft 26.1-26.2's Gui: draws the HUD's food bar and hotbar (vanilla's own icons are not drawn). */
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.world.entity.player.Player;

public final class Gui {
    public final Hud hud;

    public Gui(Hud hud) {
        this.hud = hud;
    }

    public void extractFood(GuiGraphicsExtractor graphics, Player player, int y, int right) {
    }

    public void extractItemHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
    }
}

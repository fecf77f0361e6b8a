/** Stand-in for Minecraft 26.3's Hud: draws the food bar and hotbar (vanilla's own icons are not drawn). */
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Options;
import net.minecraft.world.entity.player.Player;

public final class Hud {
    private final Options options;

    public Hud(Options options) {
        this.options = options;
    }

    public boolean isHidden() {
        return options.hideGui;
    }

    public void extractFood(GuiGraphicsExtractor graphics, Player player, int y, int right) {
    }

    public void extractItemHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
    }
}

/** Stand-in for Minecraft 26.1-26.2's Hud: only what HungerLens calls. */
package net.minecraft.client.gui;

import net.minecraft.client.Options;

public final class Hud {
    private final Options options;

    public Hud(Options options) {
        this.options = options;
    }

    public boolean isHidden() {
        return options.hideGui;
    }
}

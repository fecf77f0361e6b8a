/** Stand-in for Minecraft 26.3's Gui: only what HungerLens calls. */
package net.minecraft.client.gui;

public final class Gui {
    public final Hud hud;

    public Gui(Hud hud) {
        this.hud = hud;
    }
}

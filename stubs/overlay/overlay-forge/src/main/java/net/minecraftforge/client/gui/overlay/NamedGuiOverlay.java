package net.minecraftforge.client.gui.overlay;

/** Stand-in for Forge 1.19-1.20's NamedGuiOverlay: one HUD element, compared by identity. */
public final class NamedGuiOverlay {
}

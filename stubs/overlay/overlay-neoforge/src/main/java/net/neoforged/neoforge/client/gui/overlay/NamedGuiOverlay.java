package net.neoforged.neoforge.client.gui.overlay;

/** Stand-in for NeoForge 1.20.4's NamedGuiOverlay: one HUD element, compared by identity. */
public final class NamedGuiOverlay {
}

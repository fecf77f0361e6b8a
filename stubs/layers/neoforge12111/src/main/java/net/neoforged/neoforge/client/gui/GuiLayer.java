package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for NeoForge 1.21.11's GuiLayer: one named part of the HUD. */
public interface GuiLayer {
    void render(GuiGraphics graphics, float partialTick);
}

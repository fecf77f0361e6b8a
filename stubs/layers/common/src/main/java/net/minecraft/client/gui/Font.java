package net.minecraft.client.gui;

/** Stand-in for Minecraft 1.20.6-1.21.11's Font: what GuiGraphics.drawString is given to draw with. */
public final class Font {
}

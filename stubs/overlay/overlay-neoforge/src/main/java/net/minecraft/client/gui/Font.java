package net.minecraft.client.gui;

/** Stand-in for Minecraft 1.20.4's Font: GuiGraphics draws the text. */
public final class Font {
}

/** Stand-in for Minecraft 26.x's Font: only what HungerLens calls (passed to GuiGraphicsExtractor.text). */
package net.minecraft.client.gui;

public final class Font {
}

package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import standin.host.Draws;

/** Stand-in for Minecraft 1.19-1.20.3's Font (SRG names): drawShadow, as forge1191 calls it. */
public final class Font {

    /**
     * Draws no shadow, unlike Minecraft's drawShadow.
     */
    public void m_92750_(PoseStack poseStack, String text, float x, float y, int color) {
        Draws.text(text, x, y, color);
    }
}

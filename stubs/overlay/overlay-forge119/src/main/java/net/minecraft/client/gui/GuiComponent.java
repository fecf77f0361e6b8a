package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import standin.host.Draws;

/** Stand-in for Minecraft 1.19's GuiComponent (SRG names): blits of the bound shader texture, fills. */
public abstract class GuiComponent {

    public static final ResourceLocation f_93098_ = new ResourceLocation("textures/gui/icons.png");

    /**
     * Blit offset is 0 here, where Minecraft uses the component's own offset.
     */
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
        m_93143_(poseStack, x, y, 0, u, v, width, height, 256, 256);
    }

    public static void m_93143_(PoseStack poseStack, int x, int y, int blitOffset, float u, float v,
            int width, int height, int textureHeight, int textureWidth) {
        Draws.blit(String.valueOf(RenderSystem.getShaderTexture(0)), x, y, u, v, width, height);
    }

    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int color) {
        Draws.fill(x1, y1, x2, y2, color);
    }
}

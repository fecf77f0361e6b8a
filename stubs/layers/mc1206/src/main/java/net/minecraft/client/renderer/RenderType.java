package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.6-1.21.5's RenderType: the textured GUI render type HungerLens hands to blitSprite. */
public final class RenderType {
    private RenderType() {
    }

    /**
     * Ignores the texture and returns a new object on each call.
     */
    public static RenderType guiTextured(ResourceLocation texture) {
        return new RenderType();
    }
}

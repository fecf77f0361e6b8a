package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft 1.7-1.12's TextureManager: binds the texture Gui's draws use. */
public class TextureManager {

    private static ResourceLocation bound;

    public void bindTexture(ResourceLocation texture) {
        // Only records the location; Minecraft's version loads the texture and binds it.
        bound = texture;
    }

    public void func_110577_a(ResourceLocation texture) {
        bindTexture(texture);
    }

    /** The texture in force. */
    public static ResourceLocation bound() {
        return bound;
    }
}

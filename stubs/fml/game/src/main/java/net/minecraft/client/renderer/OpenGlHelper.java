package net.minecraft.client.renderer;

/** Stand-in for Minecraft 1.7-1.8's OpenGlHelper: the blend function (not recorded). */
public class OpenGlHelper {

    /**
     * Empty here; Minecraft's version sets the GL blend function.
     */
    public static void glBlendFunc(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }
}

package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;
import standin.host.ModJar;

/**
 * Stand-in for Minecraft 1.13-1.16's TextureManager: binds a texture for the draws that follow.
 * Vanilla's textures are always there; a mod's are found in its jar when it is a resource pack
 * (has a pack.mcmeta), else the missing texture is bound.
 */
public final class TextureManager {

    private static String bound;

    public void func_110577_a(ResourceLocation location) {
        boolean found = location.getNamespace().equals("minecraft")
                || ModJar.resource("pack.mcmeta") != null
                && ModJar.resource("assets/" + location.getNamespace() + "/" + location.getPath()) != null;
        bound = found ? location.toString() : "minecraft:missingno";
    }

    /** The texture bound last, for the GUI draws. */
    public static String bound() {
        return bound;
    }
}

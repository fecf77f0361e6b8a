package net.minecraft.util;

/** Stand-in for Minecraft 1.7-1.12's ResourceLocation: only what HungerLens and the host use. */
public class ResourceLocation {

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

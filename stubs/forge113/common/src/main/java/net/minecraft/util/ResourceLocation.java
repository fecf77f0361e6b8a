package net.minecraft.util;

/** Stand-in for Minecraft 1.13-1.16's ResourceLocation: a namespace and a path. */
public final class ResourceLocation {

    private final String namespace;
    private final String path;

    public ResourceLocation(String path) {
        this("minecraft", path);
    }

    /**
     * Any strings are accepted and equals stays identity; Minecraft rejects invalid characters and
     * compares locations by namespace and path.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

package net.minecraft.resources;

/** Stand-in for Minecraft 1.20.6-1.21.5's ResourceLocation: a namespaced id, printed as "namespace:path". */
public record ResourceLocation(String namespace, String path) {

    /**
     * No character checks here, unlike Minecraft, which throws on an invalid id.
     */
    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

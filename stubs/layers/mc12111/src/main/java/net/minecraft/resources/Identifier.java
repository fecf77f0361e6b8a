package net.minecraft.resources;

/** Stand-in for Minecraft 1.21.11's Identifier: a namespaced id, printed as "namespace:path". */
public record Identifier(String namespace, String path) {

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /**
     * Unlike Minecraft, accepts any characters without throwing.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

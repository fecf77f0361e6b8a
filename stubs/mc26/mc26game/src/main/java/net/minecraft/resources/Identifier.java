/** Stand-in for Minecraft 26.x's Identifier: only what HungerLens calls; prints as namespace:path. */
package net.minecraft.resources;

public final class Identifier {
    private final String namespace;
    private final String path;

    /**
     * Unchecked here; the game rejects invalid namespace or path characters.
     */
    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

package net.minecraft;

/** Stand-in for Minecraft's Identifier (class_2960): namespace:path. */
public final class class_2960 {

    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft, accepts any namespace and path unchecked.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

/*
 * Parses ids without Minecraft's invalid-character check.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's Identifier (class_2960): "namespace:path". */
public final class class_2960 {

    private final String namespace;
    private final String path;

    public class_2960(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

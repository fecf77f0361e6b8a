package net.minecraft;

/** Stand-in for Minecraft's TextureManager (class_1060): the bound texture (1.14 and 1.16 calls). */
public final class class_1060 {

    private class_2960 bound;

    public void method_4618(class_2960 texture) {
        bound = texture;
    }

    public void method_22813(class_2960 texture) {
        bound = texture;
    }

    public class_2960 bound() {
        return bound;
    }
}

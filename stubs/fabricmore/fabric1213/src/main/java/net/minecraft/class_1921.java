package net.minecraft;

/** Stand-in for Minecraft 1.21.3's RenderLayer (class_1921): the GUI-textured layer of a texture. */
public final class class_1921 {

    private class_1921() {
    }

    /**
     * Ignores the texture, unlike Minecraft's cached layer.
     */
    public static class_1921 method_62277(class_2960 texture) {
        return new class_1921();
    }
}

package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's MinecraftClient (class_310): only what HungerLens calls. */
public final class class_310 {

    private static class_310 instance;

    public class_1657 field_1724;
    /**
     * Fresh defaults here; Minecraft's client loads options from its options file.
     */
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;
    private final class_1060 textureManager = new class_1060();

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1060 method_1531() {
        return textureManager;
    }
}

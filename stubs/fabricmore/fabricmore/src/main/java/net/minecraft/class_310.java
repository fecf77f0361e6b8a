package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient (class_310): the client state HungerLens reads. */
public final class class_310 {

    private static class_310 instance;

    public final class_1041 field_1704;
    /**
     * Final here; Minecraft's player and world are null outside a game and change on joining.
     */
    public final class_1657 field_1724;
    public final class_1937 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1060 textureManager = new class_1060();
    private final class_1132 server;

    public class_310(class_1041 window, class_1657 player, class_1937 world, class_1132 server) {
        field_1704 = window;
        field_1724 = player;
        field_1687 = world;
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return field_1704;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1132 method_1576() {
        return server;
    }
}

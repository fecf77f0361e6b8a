package net.minecraft;

/** Stand-in for Minecraft's Entity (class_1297): its world and vehicle. */
public class class_1297 {

    public final class_1937 field_6002;
    private class_1297 field_6034;

    public class_1297(class_1937 world) {
        field_6002 = world;
    }

    /**
     * Always null in this stub, unlike Minecraft.
     */
    public class_1297 method_5854() {
        return field_6034;
    }

    public class_1937 method_37908() {
        return field_6002;
    }
}

package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's Entity (class_1297): world and vehicle. */
public class class_1297 {

    public final class_1937 field_6002;

    public class_1297(class_1937 world) {
        this.field_6002 = world;
    }

    public class_1297 method_5854() {
        return null;
    }

    public class_1937 method_37908() {
        return field_6002;
    }
}

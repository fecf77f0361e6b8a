package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's GameRules (class_1928): the boolean rule HungerLens reads. */
public final class class_1928 {

    public static final class_4312 field_19395 = new class_4312();

    private final Map<class_4312, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4312 key) {
        return values.getOrDefault(key, true);
    }

    public void set(class_4312 key, boolean value) {
        values.put(key, value);
    }

    /** A rule's key. */
    public static final class class_4312 {
    }
}

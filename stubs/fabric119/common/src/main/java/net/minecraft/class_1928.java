package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.19.4-1.20.4's GameRules (class_1928): the naturalRegeneration rule. */
public final class class_1928 {

    public static final class_4313 field_19395 = new class_4313();

    private final Map<class_4313, Boolean> values = new HashMap<>();

    public static final class class_4313 {
    }

    public void set(class_4313 key, boolean value) {
        values.put(key, value);
    }

    /**
     * A rule that was never set throws NullPointerException here; in Minecraft every rule has a
     * default value.
     */
    public boolean method_8355(class_4313 key) {
        return values.get(key);
    }
}

package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.4's GameRules: boolean rules only. */
public final class GameRules {

    public static final Key RULE_NATURAL_REGENERATION = new Key();

    private final Map<Key, Boolean> values = new HashMap<>();

    public void set(Key key, boolean value) {
        values.put(key, value);
    }

    /**
     * Unset gives false; Minecraft defaults naturalRegeneration to true.
     */
    public boolean getBoolean(Key key) {
        return values.getOrDefault(key, false);
    }

    public static final class Key {
    }
}

package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.6-1.21.5's GameRules: only the boolean rule HungerLens reads. */
public final class GameRules {
    public static final Key RULE_NATURAL_REGENERATION = new Key("naturalRegeneration");

    private final Map<Key, Boolean> values = new HashMap<>();

    public boolean getBoolean(Key key) {
        return values.get(key);
    }

    public void set(Key key, boolean value) {
        values.put(key, value);
    }

    public record Key(String id) {
    }
}

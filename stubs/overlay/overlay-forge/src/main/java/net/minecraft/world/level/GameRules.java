package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.19-1.20.3's GameRules (SRG names): boolean rules only. */
public final class GameRules {

    public static final Key f_46139_ = new Key();

    private final Map<Key, Boolean> values = new HashMap<>();

    public void set(Key key, boolean value) {
        values.put(key, value);
    }

    public boolean m_46207_(Key key) {
        return values.getOrDefault(key, false);
    }

    public static final class Key {
    }
}

/*
 * Unset rules read null here, not game defaults.
 */
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.11's GameRules: only the rule HungerLens reads. */
public final class GameRules {
    public static final GameRule<Boolean> NATURAL_HEALTH_REGENERATION = new GameRule<>();

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return (T) values.get(rule);
    }

    public <T> void set(GameRule<T> rule, T value) {
        values.put(rule, value);
    }
}

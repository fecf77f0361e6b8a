/** Stand-in for Minecraft 26.x's GameRules: only what HungerLens calls, plus set for the host. */
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

public final class GameRules {
    public static final GameRule<Boolean> NATURAL_HEALTH_REGENERATION = new GameRule<>();

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    public <T> void set(GameRule<T> rule, T value) {
        values.put(rule, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return (T) values.get(rule);
    }
}

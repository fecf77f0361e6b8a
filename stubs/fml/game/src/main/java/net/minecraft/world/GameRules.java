package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.7-1.12's GameRules: only naturalRegeneration and what reads it. */
public class GameRules {

    private final Map<String, String> rules = new HashMap<>();

    /**
     * Only naturalRegeneration is set here, while Minecraft's constructor adds every vanilla rule.
     */
    public GameRules() {
        rules.put("naturalRegeneration", "true");
    }

    public void setOrCreateGameRule(String name, String value) {
        rules.put(name, value);
    }

    public boolean getBoolean(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }

    public boolean func_82766_b(String name) {
        return getBoolean(name);
    }

    public boolean getGameRuleBooleanValue(String name) {
        return getBoolean(name);
    }
}

package net.minecraft.world;

import java.util.Map;

/** Stand-in for Minecraft 1.13.2's GameRules: boolean rules by name. */
public final class GameRules {

    private final Map<String, Boolean> rules;

    public GameRules(Map<String, Boolean> rules) {
        this.rules = rules;
    }

    public boolean func_82766_b(String name) {
        return rules.getOrDefault(name, false);
    }
}

package net.minecraft.world;

import java.util.Map;

/** Stand-in for Minecraft 1.14.4-1.16.2's GameRules: boolean rules by key. */
public final class GameRules {

    public static final RuleKey field_223606_i = new RuleKey("naturalRegeneration");

    private final Map<String, Boolean> rules;

    public GameRules(Map<String, Boolean> rules) {
        this.rules = rules;
    }

    public boolean func_223586_b(RuleKey key) {
        // An unset rule reads false here; Minecraft's GameRules holds every rule, with
        // naturalRegeneration defaulting to true.
        return rules.getOrDefault(key.name, false);
    }

    public static final class RuleKey {
        private final String name;

        RuleKey(String name) {
            this.name = name;
        }
    }
}

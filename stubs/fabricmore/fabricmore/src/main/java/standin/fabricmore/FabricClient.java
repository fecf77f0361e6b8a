package standin.fabricmore;

import java.util.HashMap;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1041;
import net.minecraft.class_1132;
import net.minecraft.class_1267;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_4174;
import standin.host.Draws;
import standin.host.ModJar;
import standin.host.Scenario;

/**
 * Stand-in for Fabric Loader's start (the "main" then "client" entrypoints of fabric.mod.json,
 * the mixin configs being applied by the launcher) and for the client state the hosts build.
 */
final class FabricClient {

    private FabricClient() {
    }

    /** Constructs and calls the mod's entrypoints, in this (the game's) class loader. */
    static void start() throws ReflectiveOperationException {
        JsonObject entrypoints = ModJar.fabricModJson().getAsJsonObject("entrypoints");
        for (String kind : new String[] {"main", "client"}) {
            if (entrypoints == null || !entrypoints.has(kind)) {
                continue;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                // Entries must be class names as strings; Fabric Loader also takes objects naming
                // a language adapter and Class::member references, which fail here.
                String name = entry.getAsString();
                Draws.note("start entrypoint " + kind + " " + name);
                Object instance = Class.forName(name, true, FabricClient.class.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                if (kind.equals("main")) {
                    ((ModInitializer) instance).onInitialize();
                } else {
                    ((ClientModInitializer) instance).onInitializeClient();
                }
            }
        }
    }

    /** A fresh client (player, hunger, hotbar, world, rules, options, window) from the scenario. */
    static class_310 create(Scenario s) {
        class_1928 rules = new class_1928();
        rules.set(class_1928.field_19395, s.regen);
        class_1937 world = new class_1937(difficulty(s.difficulty), rules);
        Map<String, class_1792> items = new HashMap<>();
        class_1661 inventory = new class_1661();
        for (int slot = 0; slot < 9; slot++) {
            inventory.hotbar[slot] = stack(s.hotbar[slot], items);
        }
        inventory.selected = s.selected;
        inventory.offHand = stack(s.offhand, items);
        class_1657 player = new class_1657(world, s.health, s.maxHealth, inventory,
                new class_1702(s.food, s.saturation, s.exhaustion, s.timer));
        class_310 client = new class_310(new class_1041(s.width, s.height), player, world, new class_1132(rules));
        client.field_1690.field_1842 = s.hideGui;
        return client;
    }

    private static class_1799 stack(Scenario.Food food, Map<String, class_1792> items) {
        if (food == null) {
            return class_1799.field_8037;
        }
        return new class_1799(items.computeIfAbsent(food.spec(),
                spec -> new class_1792(new class_4174(food.nutrition(), food.saturationModifier()))));
    }

    private static class_1267 difficulty(String name) {
        return switch (name) {
            case "peaceful" -> class_1267.field_5801;
            case "easy" -> class_1267.field_5805;
            case "hard" -> class_1267.field_5807;
            default -> class_1267.field_5802;
        };
    }
}

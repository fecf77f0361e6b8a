package standin.fabric119;

import java.util.HashMap;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1041;
import net.minecraft.class_1267;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_4174;
import standin.host.Draws;
import standin.host.Host;
import standin.host.ModJar;
import standin.host.Scenario;

/**
 * Stand-in for the Fabric loader and the Minecraft 1.19.4-1.20.4 client: calls the mod's
 * main and client entrypoints (its mixins are already applied), builds the client state
 * from the scenario, then draws one HUD frame the way the version does.
 */
public abstract class FabricHost implements Host {

    @Override
    public void run(Scenario scenario) throws Exception {
        JsonObject entrypoints = ModJar.fabricModJson().getAsJsonObject("entrypoints");
        for (String kind : new String[] {"main", "client"}) {
            if (entrypoints == null || !entrypoints.has(kind)) {
                continue;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                // Only a plain class-name string is read; Fabric Loader also accepts an object
                // with value and adapter keys and Class::member references, which getAsString or
                // Class.forName reject here.
                String name = entry.getAsString();
                Draws.note("start entrypoint " + kind + " " + name);
                Object entrypoint = Class.forName(name, true, getClass().getClassLoader())
                        .getDeclaredConstructor().newInstance();
                if (kind.equals("main")) {
                    ((ModInitializer) entrypoint).onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        buildClient(scenario);
        drawHud();
    }

    /** Calls class_329's hotbar and status bar methods once. */
    protected abstract void drawHud();

    private static void buildClient(Scenario scenario) {
        class_310 client = new class_310(new class_1041(scenario.width, scenario.height));
        client.field_1690.field_1842 = scenario.hideGui;
        class_1937 world = new class_1937(switch (scenario.difficulty) {
            case "peaceful" -> class_1267.field_5801;
            case "easy" -> class_1267.field_5805;
            case "hard" -> class_1267.field_5807;
            default -> class_1267.field_5802;
        });
        world.method_8450().set(class_1928.field_19395, scenario.regen);
        class_1657 player = new class_1657(world, new class_1702(scenario.food, scenario.saturation,
                scenario.exhaustion, scenario.timer));
        player.health = scenario.health;
        player.maxHealth = scenario.maxHealth;
        Map<String, class_1792> items = new HashMap<>();
        for (int slot = 0; slot < 9; slot++) {
            player.method_31548().main[slot] = stack(items, scenario.hotbar[slot]);
        }
        player.method_31548().selectedSlot = scenario.selected;
        player.offHand = stack(items, scenario.offhand);
        client.field_1724 = player;
    }

    private static class_1799 stack(Map<String, class_1792> items, Scenario.Food food) {
        if (food == null) {
            return class_1799.field_8037;
        }
        return new class_1799(items.computeIfAbsent(food.spec(),
                spec -> new class_1792(new class_4174(food.nutrition(), food.saturationModifier()))));
    }
}

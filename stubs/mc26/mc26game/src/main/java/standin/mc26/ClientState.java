/*
 * Builds state from a scenario: HUD flag, hotbar, offhand, food, difficulty and regen rule.
 */
package standin.mc26;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import standin.host.Scenario;

/** The Minecraft 26.x client state a scenario describes: options, the player in its world, the integrated server. */
public final class ClientState {
    public final Options options = new Options();
    public final LocalPlayer player;
    public final IntegratedServer server;
    /**
     * Slots with the same food spec share one Item.
     */
    private final Map<String, Item> items = new HashMap<>();

    public ClientState(Scenario scenario) {
        options.hideGui = scenario.hideGui;
        ItemStack[] hotbar = new ItemStack[9];
        for (int slot = 0; slot < hotbar.length; slot++) {
            hotbar[slot] = stack(scenario.hotbar[slot]);
        }
        Level level = new Level(Difficulty.valueOf(scenario.difficulty.toUpperCase(Locale.ROOT)));
        FoodData food = new FoodData(scenario.food, scenario.saturation, scenario.exhaustion, scenario.timer);
        player = new LocalPlayer(level, scenario.health, scenario.maxHealth, food,
                new Inventory(hotbar, scenario.selected), stack(scenario.offhand));
        GameRules rules = new GameRules();
        rules.set(GameRules.NATURAL_HEALTH_REGENERATION, scenario.regen);
        server = new IntegratedServer(rules);
    }

    private ItemStack stack(Scenario.Food food) {
        // An empty slot in the scenario gives the empty stack.
        if (food == null) {
            return ItemStack.EMPTY;
        }
        Item item = items.computeIfAbsent(food.spec(), spec -> new Item(
                Map.of(DataComponents.FOOD, new FoodProperties(food.nutrition(), food.saturation()))));
        return new ItemStack(item);
    }
}

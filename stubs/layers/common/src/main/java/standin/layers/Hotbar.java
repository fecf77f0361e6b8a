package standin.layers;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import standin.host.Scenario;

/** Stand-in host part: the scenario's hotbar, selected slot and off hand as an inventory: one Item per distinct food spec. */
public final class Hotbar {
    private Hotbar() {
    }

    public static Inventory inventory(Scenario scenario) {
        Map<String, Item> items = new HashMap<>();
        Inventory inventory = new Inventory();
        for (int slot = 0; slot < 9; slot++) {
            inventory.setItem(slot, stack(items, scenario.hotbar[slot]));
        }
        inventory.setItem(Inventory.SLOT_OFFHAND, stack(items, scenario.offhand));
        inventory.selected = scenario.selected;
        return inventory;
    }

    private static ItemStack stack(Map<String, Item> items, Scenario.Food food) {
        if (food == null) {
            return ItemStack.EMPTY;
        }
        return new ItemStack(items.computeIfAbsent(food.spec(), spec -> new Item(
                Map.of(DataComponents.FOOD, new FoodProperties(food.nutrition(), food.saturation())))));
    }
}

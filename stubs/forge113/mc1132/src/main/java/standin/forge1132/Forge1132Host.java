package standin.forge1132;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import standin.forge113.ForgeHost;
import standin.host.Scenario;

/** Stand-in host of Minecraft 1.13.2 under Forge: its client state. */
public final class Forge1132Host extends ForgeHost {

    private final Map<String, Item> items = new HashMap<>();

    @Override
    protected void joinWorld(Scenario s) {
        Minecraft minecraft = new Minecraft(new MainWindow(s.width, s.height));
        minecraft.field_71474_y.field_74319_N = s.hideGui;
        ItemStack[] hotbar = new ItemStack[9];
        for (int slot = 0; slot < 9; slot++) {
            hotbar[slot] = stack(s.hotbar[slot]);
        }
        World world = new World(new GameRules(Map.of("naturalRegeneration", s.regen)),
                EnumDifficulty.valueOf(s.difficulty.toUpperCase(Locale.ROOT)));
        minecraft.field_71439_g = new EntityPlayerSP(world, new InventoryPlayer(hotbar, s.selected, stack(s.offhand)),
                new FoodStats(s.food, s.saturation, s.exhaustion, s.timer), s.health, s.maxHealth);
    }

    private ItemStack stack(Scenario.Food food) {
        if (food == null) {
            return ItemStack.field_190927_a;
        }
        return new ItemStack(items.computeIfAbsent(food.spec(),
                spec -> new ItemFood(food.nutrition(), food.saturationModifier())));
    }
}

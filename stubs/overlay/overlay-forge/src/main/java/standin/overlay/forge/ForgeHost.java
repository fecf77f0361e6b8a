package standin.overlay.forge;

import com.mojang.blaze3d.platform.Window;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import standin.host.Host;
import standin.host.Scenario;
import standin.overlay.ModStart;

/**
 * Stand-in host of Forge 1.19-1.20.3 (and NeoForge 1.20.1): constructs the @Mod, fires the
 * client set-up on the mod bus, builds the client state and fires Pre/Post for each vanilla
 * overlay in the HUD's order; the version's overlay event is made by the subclass.
 */
public abstract class ForgeHost implements Host {

    protected abstract Event overlayEvent(boolean post, Window window, NamedGuiOverlay overlay);

    @Override
    public void run(Scenario scenario) throws Exception {
        IEventBus modBus = new EventBus("mod bus");
        new FMLJavaModLoadingContext(modBus);
        ModStart.construct(Mod.class, IEventBus.class, modBus);
        // Only client set-up is posted here; Forge fires common set-up before it.
        modBus.post(new FMLClientSetupEvent());

        GameRules rules = new GameRules();
        rules.set(GameRules.f_46139_, scenario.regen);
        Level level = new Level(rules, Difficulty.valueOf(scenario.difficulty.toUpperCase(Locale.ROOT)));
        FoodData food = new FoodData(scenario.food, scenario.saturation, scenario.exhaustion, scenario.timer);
        LocalPlayer player = new LocalPlayer(level, food, scenario.health, scenario.maxHealth);
        Map<String, Item> items = new HashMap<>();
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < 9; slot++) {
            inventory.items[slot] = stack(scenario.hotbar[slot], items);
        }
        inventory.offhand = stack(scenario.offhand, items);
        inventory.selected = scenario.selected;
        Minecraft minecraft = new Minecraft();
        minecraft.f_91074_ = player;
        minecraft.f_91066_.f_92062_ = scenario.hideGui;

        Window window = new Window(scenario.width, scenario.height);
        // Each overlay gets one Pre and one Post with no vanilla drawing or cancel check between
        // them, unlike Forge's HUD, which draws the overlay unless Pre is cancelled.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(overlayEvent(false, window, overlay.type()));
            MinecraftForge.EVENT_BUS.post(overlayEvent(true, window, overlay.type()));
        }
    }

    private static ItemStack stack(Scenario.Food food, Map<String, Item> items) {
        if (food == null) {
            return ItemStack.f_41583_;
        }
        return new ItemStack(items.computeIfAbsent(food.spec(),
                spec -> new Item(new FoodProperties(food.nutrition(), food.saturationModifier()))));
    }
}

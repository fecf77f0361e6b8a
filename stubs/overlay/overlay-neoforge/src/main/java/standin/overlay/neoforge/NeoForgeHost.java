package standin.overlay.neoforge;

import com.mojang.blaze3d.platform.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;
import net.neoforged.neoforge.common.NeoForge;
import standin.host.Draws;
import standin.host.Host;
import standin.host.Scenario;
import standin.overlay.ModStart;

/**
 * Stand-in host of NeoForge 1.20.4: real NeoForge buses; constructs the @Mod, fires the client
 * set-up on the mod bus, builds the client state and fires Pre/Post for each vanilla overlay
 * in the HUD's order.
 */
public final class NeoForgeHost implements Host {

    @Override
    public void run(Scenario scenario) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        NeoForge.EVENT_BUS = noting("EVENT_BUS", BusBuilder.builder().build());
        new FMLJavaModLoadingContext(modBus);
        ModStart.construct(Mod.class, IEventBus.class, modBus);
        // Only client set-up is posted here; NeoForge fires common set-up before it.
        modBus.post(new FMLClientSetupEvent());

        GameRules rules = new GameRules();
        rules.set(GameRules.RULE_NATURAL_REGENERATION, scenario.regen);
        Level level = new Level(rules, Difficulty.valueOf(scenario.difficulty.toUpperCase(Locale.ROOT)));
        FoodData food = new FoodData(scenario.food, scenario.saturation, scenario.exhaustion, scenario.timer);
        Player player = new Player(level, food, scenario.health, scenario.maxHealth);
        Map<String, Item> items = new HashMap<>();
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < 9; slot++) {
            inventory.items[slot] = stack(scenario.hotbar[slot], items);
        }
        inventory.offhand = stack(scenario.offhand, items);
        inventory.selected = scenario.selected;
        Minecraft minecraft = new Minecraft();
        minecraft.player = player;
        minecraft.options.hideGui = scenario.hideGui;

        Window window = new Window(scenario.width, scenario.height);
        GuiGraphics graphics = new GuiGraphics();
        // Each overlay gets one Pre and one Post with no vanilla drawing or cancel check between
        // them, unlike NeoForge's HUD, which draws the overlay unless Pre is cancelled.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            NeoForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, overlay.type()));
            NeoForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, overlay.type()));
        }
    }

    /** The bus, noting each object registered on it as "hook NAME CLASS". */
    private static IEventBus noting(String name, IEventBus bus) {
        return (IEventBus) Proxy.newProxyInstance(IEventBus.class.getClassLoader(), new Class<?>[] {IEventBus.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("register")) {
                        Draws.note("hook " + name + " " + args[0].getClass().getName());
                    }
                    try {
                        return method.invoke(bus, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static ItemStack stack(Scenario.Food food, Map<String, Item> items) {
        if (food == null) {
            return ItemStack.EMPTY;
        }
        return new ItemStack(items.computeIfAbsent(food.spec(),
                spec -> new Item(new FoodProperties(food.nutrition(), food.saturationModifier()))));
    }
}

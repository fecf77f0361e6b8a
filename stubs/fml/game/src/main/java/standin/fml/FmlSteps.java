package standin.fml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import standin.host.Draws;
import standin.host.ModJar;
import standin.host.Scenario;

/** The steps the FML 1.7-1.12 stand-in hosts share, whatever the loader's package. */
public final class FmlSteps {

    private FmlSteps() {
    }

    /** FML's part: constructs each @Mod class of the jar that the side loads and calls its handlers of the pre-init event. */
    public static void start(Class<? extends Annotation> mod, Class<? extends Annotation> handler, Object preInit,
            Predicate<Class<?>> loads) throws Exception {
        // Only pre-init handlers run here, while FML goes on to fire the init and post-init events
        // as well.
        for (String name : ModJar.classesAnnotatedWith(mod.getName())) {
            Class<?> type = Class.forName(name, true, FmlSteps.class.getClassLoader());
            if (!loads.test(type)) {
                continue;
            }
            Draws.note("start @Mod " + name);
            Object instance = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(handler) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(preInit)) {
                    Draws.note("start @Mod.EventHandler " + name + "." + method.getName() + "("
                            + preInit.getClass().getSimpleName() + ")");
                    method.invoke(instance, preInit);
                }
            }
        }
    }

    public static World world(Scenario scenario) {
        GameRules rules = new GameRules();
        rules.setOrCreateGameRule("naturalRegeneration", Boolean.toString(scenario.regen));
        return new World(rules, EnumDifficulty.valueOf(scenario.difficulty.toUpperCase(Locale.ROOT)));
    }

    public static FoodStats foodStats(Scenario scenario) {
        return new FoodStats(scenario.food, scenario.saturation, scenario.exhaustion, scenario.timer);
    }

    /** Fills the player's hotbar, selected slot and off hand: one item per distinct food. */
    public static <P extends EntityPlayer> P hold(P player, Scenario scenario) {
        Map<String, Item> items = new HashMap<>();
        for (int slot = 0; slot < 9; slot++) {
            player.inventory.mainInventory[slot] = stack(scenario.hotbar[slot], items);
        }
        player.inventory.currentItem = scenario.selected;
        player.inventory.offHandInventory[0] = stack(scenario.offhand, items);
        return player;
    }

    /** Forge's HUD: Pre and Post of each element in the given order, within those of ALL. */
    public static void hud(ElementType[] order, ScaledResolution resolution, Consumer<Object> bus) {
        bus.accept(new RenderGameOverlayEvent.Pre(ElementType.ALL, resolution));
        for (ElementType type : order) {
            // Here a Post follows every Pre and nothing can cancel it, while in Forge a cancelled
            // Pre skips that element and its Post.
            bus.accept(new RenderGameOverlayEvent.Pre(type, resolution));
            bus.accept(new RenderGameOverlayEvent.Post(type, resolution));
        }
        bus.accept(new RenderGameOverlayEvent.Post(ElementType.ALL, resolution));
    }

    private static ItemStack stack(Scenario.Food food, Map<String, Item> items) {
        if (food == null) {
            return null;
        }
        return new ItemStack(items.computeIfAbsent(food.spec(),
                spec -> new ItemFood(food.nutrition(), food.saturationModifier())));
    }
}

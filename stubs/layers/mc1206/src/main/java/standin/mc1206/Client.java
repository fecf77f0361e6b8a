package standin.mc1206;

import java.util.Locale;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import standin.host.Scenario;
import standin.layers.Hotbar;

/** Stand-in host part: builds a fresh Minecraft 1.20.6-1.21.5 client from the scenario flags. */
public final class Client {
    private Client() {
    }

    public static void start(Scenario s) {
        GameRules rules = new GameRules();
        rules.set(GameRules.RULE_NATURAL_REGENERATION, s.regen);
        Minecraft minecraft = new Minecraft(new Window(s.width, s.height), new IntegratedServer(rules));
        minecraft.options.hideGui = s.hideGui;
        minecraft.player = new LocalPlayer(new Level(Difficulty.valueOf(s.difficulty.toUpperCase(Locale.ROOT)), rules),
                Hotbar.inventory(s), new FoodData(s.food, s.saturation, s.exhaustion, s.timer), s.health, s.maxHealth);
    }
}

package standin.mc262;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import standin.host.Host;
import standin.host.Scenario;
import standin.mc26.ClientState;
import standin.mc26.ModLoader;

/** Stand-in host of Minecraft 26.1-26.2: starts the mod, then the Gui draws the hotbar and the food bar of one frame. */
public final class Mc262Host implements Host {
    @Override
    public void run(Scenario scenario) throws Exception {
        ModLoader.start();
        ClientState state = new ClientState(scenario);
        Minecraft minecraft = new Minecraft(state.options, state.player, state.server);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(scenario.width, scenario.height);
        minecraft.gui.extractItemHotbar(graphics, new DeltaTracker());
        minecraft.gui.extractFood(graphics, minecraft.player, scenario.height - 39, scenario.width / 2 + 91);
    }
}

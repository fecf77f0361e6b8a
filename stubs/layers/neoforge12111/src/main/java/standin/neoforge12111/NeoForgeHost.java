package standin.neoforge12111;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;
import standin.host.Draws;
import standin.host.Host;
import standin.host.ModJar;
import standin.host.Scenario;
import standin.mc12111.Client;

/**
 * Stand-in host for NeoForge 1.21.11: constructs the @Mod class with the mod bus its constructor takes,
 * fires RegisterGuiLayersEvent on that bus, then draws one HUD frame through the layers in order.
 */
public final class NeoForgeHost implements Host {
    @Override
    public void run(Scenario scenario) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        for (String name : ModJar.classesAnnotatedWith("net.neoforged.fml.common.Mod")) {
            Draws.note("start @Mod " + name);
            Constructor<?> constructor = Class.forName(name, true, getClass().getClassLoader()).getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            Arrays.fill(args, modBus);
            constructor.newInstance(args);
        }
        GuiLayerManager layers = new GuiLayerManager();
        modBus.post(new RegisterGuiLayersEvent(layers));
        Client.start(scenario);
        layers.render(new GuiGraphics(), 1.0F);
    }
}

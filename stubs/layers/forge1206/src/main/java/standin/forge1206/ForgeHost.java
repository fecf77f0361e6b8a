package standin.forge1206;

import java.lang.reflect.Constructor;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import standin.host.Draws;
import standin.host.Host;
import standin.host.ModJar;
import standin.host.Scenario;
import standin.mc1206.Client;

/**
 * Stand-in host for Forge 1.20.6-1.21.5: constructs the @Mod class with the parameters it declares, fires
 * AddGuiOverlayLayersEvent on its mod bus, then draws one HUD frame through the layers in order.
 */
public final class ForgeHost implements Host {
    @Override
    public void run(Scenario scenario) throws Exception {
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
        Map<Class<?>, Object> parameters = Map.of(IEventBus.class, modBus, FMLJavaModLoadingContext.class, context);
        for (String name : ModJar.classesAnnotatedWith("net.minecraftforge.fml.common.Mod")) {
            Draws.note("start @Mod " + name);
            Constructor<?> constructor = Class.forName(name, true, getClass().getClassLoader()).getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                args[i] = parameters.get(constructor.getParameterTypes()[i]);
            }
            constructor.newInstance(args);
        }
        ForgeLayeredDraw layeredDraw = new ForgeLayeredDraw();
        modBus.post(new AddGuiOverlayLayersEvent(layeredDraw));
        Client.start(scenario);
        layeredDraw.render(new GuiGraphics(), 1.0F);
    }
}

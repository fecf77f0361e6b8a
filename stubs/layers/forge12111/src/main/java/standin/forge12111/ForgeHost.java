package standin.forge12111;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import standin.host.Draws;
import standin.host.Host;
import standin.host.ModJar;
import standin.host.Scenario;
import standin.mc12111.Client;

/**
 * Stand-in host for Forge 1.21.11: constructs the @Mod class with the parameters it declares, fires
 * AddGuiOverlayLayersEvent on its BUS, then draws one HUD frame through the layers in order.
 * The game loader lives as long as the JVM where mixins apply, so the BUS is emptied first.
 */
public final class ForgeHost implements Host {
    @Override
    public void run(Scenario scenario) throws Exception {
        AddGuiOverlayLayersEvent.BUS.clear();
        for (String name : ModJar.classesAnnotatedWith("net.minecraftforge.fml.common.Mod")) {
            Draws.note("start @Mod " + name);
            Constructor<?> constructor = Class.forName(name, true, getClass().getClassLoader()).getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            Arrays.fill(args, new FMLJavaModLoadingContext());
            constructor.newInstance(args);
        }
        ForgeLayeredDraw layeredDraw = new ForgeLayeredDraw();
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(layeredDraw));
        Client.start(scenario);
        layeredDraw.render(new GuiGraphics(), 1.0F);
    }
}

package standin.forge113;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.regex.Pattern;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import standin.host.Draws;
import standin.host.Host;
import standin.host.ModJar;
import standin.host.Scenario;

/**
 * Stand-in for Forge 1.13-1.16's loading and its HUD (ForgeIngameGui): reads the jar's mods.toml
 * and access transformer, constructs each @Mod class named there, fires the client set-up event
 * on the mod bus, then lets the game version build the client state and fires one frame of
 * overlay events (Pre and Post per element, in the HUD's order) on the game bus.
 */
public abstract class ForgeHost implements Host {

    @Override
    public void run(Scenario scenario) throws Exception {
        String modsToml = ModJar.text("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("not a Forge mod: no META-INF/mods.toml");
        }
        String transformer = ModJar.text("META-INF/accesstransformer.cfg");
        if (transformer != null) {
            for (String line : transformer.split("\n")) {
                String entry = line.replaceAll("#.*", "").trim();
                if (!entry.isEmpty()) {
                    Draws.note("hook accesstransformer " + entry);
                }
            }
        }
        for (String name : ModJar.classesAnnotatedWith("net.minecraftforge.fml.common.Mod")) {
            Class<?> mod = Class.forName(name, true, getClass().getClassLoader());
            String modId = mod.getAnnotation(Mod.class).value();
            if (!Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"").matcher(modsToml).find()) {
                throw new IllegalStateException("@Mod(\"" + modId + "\") is not in META-INF/mods.toml");
            }
            Draws.note("start @Mod " + name);
            mod.getConstructor().newInstance();
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());

        joinWorld(scenario);
        MatrixStack matrices = new MatrixStack();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(matrices, ElementType.ALL));
        for (ElementType type : ElementType.values()) {
            if (type != ElementType.ALL) {
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(matrices, type));
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrices, type));
            }
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrices, ElementType.ALL));
    }

    /** Builds the client state (Minecraft, world, player) from the scenario. */
    protected abstract void joinWorld(Scenario scenario);
}

package standin.mc26;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Constructor;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import standin.host.Draws;
import standin.host.ModJar;

/** The loader's part of the 26.x hosts: finds the mod's start as Fabric, NeoForge or Forge does, from its metadata. */
public final class ModLoader {
    /** "fabric", "neoforge" or "forge". */
    public final String name;
    /** NeoForge's mod event bus, else null. */
    public final IEventBus modBus;

    private ModLoader(String name, IEventBus modBus) {
        this.name = name;
        this.modBus = modBus;
    }

    public static ModLoader start() throws Exception {
        JsonObject fabric = ModJar.fabricModJson();
        if (fabric != null) {
            JsonObject entrypoints = fabric.getAsJsonObject("entrypoints");
            // Only string entrypoints naming a class are handled here, unlike Fabric, which also
            // takes objects with an adapter and references to fields or methods.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                Draws.note("start entrypoint main " + entrypoint.getAsString());
                ((ModInitializer) construct(entrypoint.getAsString(), Map.of())).onInitialize();
            }
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                Draws.note("start entrypoint client " + entrypoint.getAsString());
                ((ClientModInitializer) construct(entrypoint.getAsString(), Map.of())).onInitializeClient();
            }
            return new ModLoader("fabric", null);
        }
        if (ModJar.text("META-INF/neoforge.mods.toml") != null) {
            IEventBus modBus = BusBuilder.builder().build();
            for (String mod : ModJar.classesAnnotatedWith("net.neoforged.fml.common.Mod")) {
                Draws.note("start @Mod " + mod);
                construct(mod, Map.of(ModContainer.class, new ModContainer(), IEventBus.class, modBus, Dist.class, Dist.CLIENT));
            }
            for (String subscriber : ModJar.classesAnnotatedWith("net.neoforged.fml.common.EventBusSubscriber")) {
                modBus.register(Class.forName(subscriber, true, ModLoader.class.getClassLoader()));
                Draws.note("hook @EventBusSubscriber " + subscriber);
            }
            return new ModLoader("neoforge", modBus);
        }
        if (ModJar.text("META-INF/mods.toml") != null) {
            AddGuiOverlayLayersEvent.BUS = new EventBus<>();
            for (String mod : ModJar.classesAnnotatedWith("net.minecraftforge.fml.common.Mod")) {
                Draws.note("start @Mod " + mod);
                construct(mod, Map.of(FMLJavaModLoadingContext.class, new FMLJavaModLoadingContext()));
            }
            return new ModLoader("forge", null);
        }
        throw new IllegalStateException("no fabric.mod.json, META-INF/neoforge.mods.toml or META-INF/mods.toml in the mod jar");
    }

    /** Constructs the class with the parameters its constructor declares, from those the loader offers. */
    private static Object construct(String className, Map<Class<?>, Object> offered) throws Exception {
        Constructor<?> constructor = Class.forName(className, true, ModLoader.class.getClassLoader())
                .getDeclaredConstructors()[0];
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        // A parameter type that is not offered gets null here, where NeoForge refuses a
        // constructor argument it cannot supply.
        for (int i = 0; i < types.length; i++) {
            args[i] = offered.get(types[i]);
        }
        return constructor.newInstance(args);
    }
}

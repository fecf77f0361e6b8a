package standin.overlay;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.regex.Pattern;
import standin.host.Draws;
import standin.host.ModJar;

/** Stand-in for the (Neo)Forge loader's start: each @Mod class whose id META-INF/mods.toml lists, constructed. */
public final class ModStart {

    private ModStart() {
    }

    /** Constructs the mods, passing the mod bus where a constructor declares a parameter of busType. */
    public static void construct(Class<? extends Annotation> mod, Class<?> busType, Object modBus) throws Exception {
        String toml = ModJar.text("META-INF/mods.toml");
        for (String name : ModJar.classesAnnotatedWith(mod.getName())) {
            Class<?> type = Class.forName(name, true, ModStart.class.getClassLoader());
            String id = (String) mod.getMethod("value").invoke(type.getAnnotation(mod));
            // mods.toml is searched by pattern here, not parsed as TOML.
            if (toml == null || !Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(id) + "\"").matcher(toml).find()) {
                continue;
            }
            Draws.note("start @Mod " + name);
            Constructor<?> constructor = type.getConstructors()[0];
            Class<?>[] parameters = constructor.getParameterTypes();
            Object[] args = new Object[parameters.length];
            for (int i = 0; i < args.length; i++) {
                // Only the bus can be passed here; NeoForge also supplies ModContainer and Dist.
                if (parameters[i] != busType) {
                    throw new IllegalStateException(name + ": no " + parameters[i].getName() + " to pass");
                }
                args[i] = modBus;
            }
            constructor.newInstance(args);
        }
    }
}

package standin.host;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Starts a mod jar in its stand-in host: java standin.host.Launcher MOD.jar [scenario flags].
 * Loads the jar (its mixin configs applied where its metadata declares any), runs the
 * target's {@link Host} inside the game class loader, and prints every line that reached
 * the drawing surface.
 */
public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: Launcher MOD.jar [scenario flags]");
            System.exit(2);
        }
        run(Path.of(args[0]), Arrays.copyOfRange(args, 1, args.length)).forEach(System.out::println);
    }

    /** One HUD frame of the mod jar under the scenario flags: the printed lines. */
    public static synchronized List<String> run(Path modJar, String... flags) throws Exception {
        Scenario scenario = Scenario.parse(flags);
        // Libraries that log through Log4j's API (NeoForge's bus) get its simple logger: there is no Log4j core.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        ModJar.open(modJar);
        Draws.reset();
        List<String> configs = ModJar.mixinConfigs();
        // Without mixins every run gets fresh game state; Mixin's state is global, one loader per JVM.
        ClassLoader game = configs.isEmpty()
                ? new GameClassLoader(Launcher.class.getClassLoader(), null)
                : MixinLoaderService.boot(configs);
        Host host = ServiceLoader.load(Host.class, game).findFirst()
                .orElseThrow(() -> new IllegalStateException("no stand-in host on the class path"));
        host.run(scenario);
        return Draws.lines();
    }
}

package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/** The mod jar being loaded: its classes and resources, read as a loader reads them. */
public final class ModJar {

    private static Path path;
    private static URLClassLoader resources;

    private ModJar() {
    }

    static void open(Path jar) throws IOException {
        if (resources != null) {
            resources.close();
        }
        path = jar;
        resources = new URLClassLoader(new URL[] {jar.toUri().toURL()}, null);
    }

    /** A resource of the mod jar itself, or null. */
    public static URL resource(String name) {
        return resources.findResource(name);
    }

    /** A text resource of the mod jar, or null where it has none. */
    public static String text(String name) {
        URL url = resource(name);
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** fabric.mod.json, parsed, or null. */
    public static JsonObject fabricModJson() {
        String json = text("fabric.mod.json");
        return json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * The mixin configs the metadata declares: fabric.mod.json "mixins", [[mixins]] config
     * entries of META-INF/neoforge.mods.toml, and the manifest's MixinConfigs (Forge).
     */
    public static List<String> mixinConfigs() throws IOException {
        // Collects configs from all three metadata formats whatever the loader, where a real
        // loader reads only its own.
        List<String> configs = new ArrayList<>();
        JsonObject fabric = fabricModJson();
        if (fabric != null && fabric.has("mixins")) {
            // Fabric also accepts object entries that carry a config key; getAsString throws on
            // those, so only plain string entries work here.
            for (JsonElement config : fabric.getAsJsonArray("mixins")) {
                configs.add(config.getAsString());
            }
        }
        String toml = text("META-INF/neoforge.mods.toml");
        if (toml != null) {
            // Unlike NeoForge, which parses the TOML, this finds a config only as the first key
            // after a [[mixins]] header, in double quotes.
            Matcher m = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(toml);
            while (m.find()) {
                configs.add(m.group(1));
            }
        }
        try (JarFile jar = new JarFile(path.toFile())) {
            Manifest manifest = jar.getManifest();
            String listed = manifest == null ? null : manifest.getMainAttributes().getValue("MixinConfigs");
            if (listed != null) {
                for (String config : listed.split(",")) {
                    configs.add(config.trim());
                }
            }
        }
        return configs;
    }

    /**
     * Classes of the mod jar carrying the given annotation (binary name, e.g.
     * "net.minecraftforge.fml.common.Mod"), found by reading their bytes as loaders scan
     * them, without loading any class.
     */
    public static List<String> classesAnnotatedWith(String annotation) throws IOException {
        String descriptor = "L" + annotation.replace('.', '/') + ";";
        List<String> found = new ArrayList<>();
        try (JarFile jar = new JarFile(path.toFile())) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (!entry.getName().endsWith(".class")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    ClassReader reader = new ClassReader(in);
                    boolean[] annotated = new boolean[1];
                    reader.accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            annotated[0] |= desc.equals(descriptor);
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                    if (annotated[0]) {
                        found.add(reader.getClassName().replace('/', '.'));
                    }
                }
            }
        }
        return found;
    }
}

package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Child-first loader for the game stand-ins and the mod: reads class bytes from the mod jar,
 * else from the host's class path, passes them through Mixin where mixins apply, and defines
 * them itself. The JDK, Mixin, ASM, Gson/Guava, Log4j's API, this package and the test runner stay
 * parent-first, so there is one copy of Mixin's state and of {@link Draws}.
 */
final class GameClassLoader extends ClassLoader {

    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.apache.logging.",
        "standin.host.", "org.junit.", "org.opentest4j.", "org.apache.maven."
    };

    private final IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("game", parent);
        this.transformer = transformer;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    /** Untransformed class bytes, the mod jar first, or null. */
    static byte[] readClassBytes(String name) throws IOException {
        URL url = find(name.replace('.', '/') + ".class");
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    /** A resource of the mod jar, else of the host's class path. */
    static URL find(String name) {
        URL url = ModJar.resource(name);
        return url != null ? url : GameClassLoader.class.getClassLoader().getResource(name);
    }

    @Override
    public URL getResource(String name) {
        return find(name);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                if (isParentFirst(name)) {
                    return super.loadClass(name, resolve);
                }
                URL url = find(name.replace('.', '/') + ".class");
                if (url != null && "jrt".equals(url.getProtocol())) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes;
                try {
                    bytes = url == null ? null : readClassBytes(name);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                if (transformer != null) {
                    // null input lets Mixin generate the synthetic classes it registered
                    bytes = transformer.transformClassBytes(name, name, bytes);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private static boolean isParentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}

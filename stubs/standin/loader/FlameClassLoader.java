// Stand-in for Fabric Loader's part (not the real loader): the one child-first class loader that
// defines the game's and the mod's classes, each passed through the Mixin transformer.
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.spongepowered.asm.service.MixinService;

/**
 * A child-first loader: names under the listed prefixes go straight to the parent, and every other
 * class is read from this loader's own URLs, passed through the Mixin transformer and defined
 * here, falling back to the parent only when absent. Resources likewise come from its own URLs
 * first, with the parent's copies of the same file dropped.
 */
public final class FlameClassLoader extends URLClassLoader {
    static {
        registerAsParallelCapable();
    }

    /** Classes under these prefixes come from the parent and are never defined here. */
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.asm.", "com.google.",
        "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.surefire.",
        "standin.loader.",
    };

    public FlameClassLoader(URL[] urls, ClassLoader parent) {
        super("flame", urls, parent);
    }

    static boolean parentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (parentFirst(name)) {
            return getParent().loadClass(name);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                try {
                    c = findClass(name);
                } catch (ClassNotFoundException notOnClassPath) {
                    c = getParent().loadClass(name);
                }
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) {
            throw new ClassNotFoundException(name);
        }
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        StandinMixinService service = (StandinMixinService) MixinService.getService();
        bytes = service.transformer().transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    @Override
    public URL getResource(String name) {
        URL url = findResource(name);
        return url != null ? url : getParent().getResource(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        // Own entries first, then the parent's that are not the same file (the parent sees the same class path).
        Map<String, URL> urls = new LinkedHashMap<>();
        for (Enumeration<URL> e = findResources(name); e.hasMoreElements(); ) {
            URL url = e.nextElement();
            urls.putIfAbsent(key(url), url);
        }
        for (Enumeration<URL> e = getParent().getResources(name); e.hasMoreElements(); ) {
            URL url = e.nextElement();
            urls.putIfAbsent(key(url), url);
        }
        return Collections.enumeration(new ArrayList<>(urls.values()));
    }

    private static String key(URL url) {
        try {
            return url.toURI().normalize().toString();
        } catch (URISyntaxException e) {
            return url.toExternalForm();
        }
    }
}

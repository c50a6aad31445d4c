// Stand-in for Fabric Loader's part (not the real loader): boots Mixin once per JVM, makes the one shared
// FlameClassLoader over java.class.path, applies the mixin configs named in fabric.mod.json and runs
// standin.host.Host through that loader.
package standin.loader;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.service.MixinService;

public final class Launch {
    private static final String HOST = "standin.host.Host";

    private static final FlameClassLoader FLAME = create();
    private static boolean booted;
    private static Throwable bootFailure;
    /** Mixin drops its configs from Mixins.getConfigs() once it has prepared them, so they are kept here. */
    private static final List<Config> configs = new ArrayList<>();

    private Launch() {
    }

    public static void main(String[] args) {
        boot();
        audit();
        call(hostMethod("main", String[].class), (Object) args);
    }

    /** The shared class loader, with Mixin booted. */
    public static ClassLoader loader() {
        boot();
        return FLAME;
    }

    /** Runs a script through {@code standin.host.Host.run(String)} in the shared loader. */
    public static String run(String script) {
        boot();
        return (String) call(hostMethod("run", String.class), script);
    }

    /**
     * Loads every mixin target through the shared loader (so each mixin is applied now) and then has Mixin audit
     * what is left. A mixin that fails makes this throw.
     */
    public static void audit() {
        ClassLoader loader = loader();
        // Mixin prepares its configs (and so learns their targets) on the first class it sees; make that happen now.
        MixinEnvironment environment = MixinEnvironment.getCurrentEnvironment();
        ((StandinMixinService) MixinService.getService()).transformer().couldTransformClass(environment, HOST);
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    Class.forName(target.replace('/', '.'), false, loader);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("mixin target not found: " + target, e);
                }
            }
        }
        environment.audit();
    }

    /** The shared loader without booting Mixin; the Mixin service uses it while Mixin boots. */
    static FlameClassLoader flame() {
        return FLAME;
    }

    private static FlameClassLoader create() {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                try {
                    urls.add(Path.of(entry).toAbsolutePath().toUri().toURL());
                } catch (MalformedURLException e) {
                    throw new IllegalStateException("bad class path entry: " + entry, e);
                }
            }
        }
        return new FlameClassLoader(urls.toArray(new URL[0]), Launch.class.getClassLoader());
    }

    private static synchronized void boot() {
        if (bootFailure != null) {
            throw new IllegalStateException("Mixin failed to boot earlier", bootFailure);
        }
        if (booted) {
            return;
        }
        try {
            // A mixin whose target class is missing fails instead of being skipped with a warning.
            if (System.getProperty("mixin.debug.strict.targets") == null) {
                System.setProperty("mixin.debug.strict.targets", "true");
            }
            MixinBootstrap.init();
            for (String config : mixinConfigs()) {
                Mixins.addConfiguration(config);
            }
            configs.addAll(Mixins.getConfigs());
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            booted = true;
        } catch (Throwable t) {
            bootFailure = t instanceof InvocationTargetException e ? e.getCause() : t;
            throw unchecked(bootFailure);
        }
    }

    /** The names in the "mixins" array of every fabric.mod.json on the class path. */
    private static List<String> mixinConfigs() throws IOException {
        List<String> names = new ArrayList<>();
        for (Enumeration<URL> e = FLAME.getResources("fabric.mod.json"); e.hasMoreElements(); ) {
            try (Reader reader = new InputStreamReader(e.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                if (mod.has("mixins")) {
                    for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                        names.add(entry.isJsonObject()
                                ? entry.getAsJsonObject().get("config").getAsString()
                                : entry.getAsString());
                    }
                }
            }
        }
        return names;
    }

    private static Method hostMethod(String name, Class<?>... parameters) {
        try {
            return Class.forName(HOST, true, FLAME).getMethod(name, parameters);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot find " + HOST + "." + name, e);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Errors and unchecked exceptions go on as they are; a checked one is wrapped. */
    private static RuntimeException unchecked(Throwable t) {
        if (t instanceof Error e) {
            throw e;
        }
        return t instanceof RuntimeException e ? e : new IllegalStateException(t);
    }
}

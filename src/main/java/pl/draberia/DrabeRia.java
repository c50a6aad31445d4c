package pl.draberia;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.draberia.freecam.Freecam;
import pl.draberia.gui.FlameScreen;
import pl.draberia.gui.GuiTheme;
import pl.draberia.module.Module;
import pl.draberia.module.ModuleManager;
import pl.draberia.module.Modules;
import pl.draberia.setting.BooleanSetting;
import pl.draberia.setting.NumberSetting;
import pl.draberia.setting.OreHighlightSetting;
import pl.draberia.setting.Setting;
import pl.draberia.sound.SoundCollector;
import pl.draberia.world.LightScanner;
import pl.draberia.world.SeedXrayScanner;
import pl.draberia.world.WorldScanner;

/** Client entry point: owns the modules and scanners and runs them every client tick. */
public final class DrabeRia implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("Flame Client");
    /** The field of view last used to render the world; the overlay projection follows it. */
    public static float renderFov = 70.0F;
    private static final long SAVE_DELAY_MS = 1_000L;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static DrabeRia instance;

    private final ModuleManager modules = new ModuleManager();
    private final Freecam freecam = new Freecam();
    private final SoundCollector soundCollector = new SoundCollector();
    private final LightScanner lightScanner = new LightScanner();
    private final SeedXrayScanner seedXrayScanner = new SeedXrayScanner();
    private final WorldScanner scanner = new WorldScanner();
    private boolean configLoaded;
    private long saveAt;
    private long tickCount;
    private long interactionTick = -1;
    private Long serverSeedHash;
    private float zoomScale = 1.0F;
    private long zoomUpdated;

    public static DrabeRia get() { return instance; }

    /** Milliseconds on the game's clock. */
    public static long now() { return class_156.method_658(); }

    @Override
    public void onInitializeClient() {
        instance = this;
        modules.init();
        loadConfig();
    }

    public ModuleManager getModules() { return modules; }
    public Freecam getFreecam() { return freecam; }
    public SoundCollector getSoundCollector() { return soundCollector; }
    public LightScanner getLightScanner() { return lightScanner; }
    public SeedXrayScanner getSeedXrayScanner() { return seedXrayScanner; }
    public WorldScanner getScanner() { return scanner; }

    public void tick(class_310 client) {
        tickCount++;
        freecam.tick(client);
        modules.tick(client);
        soundCollector.tick(client);
        lightScanner.tick(client);
        seedXrayScanner.tick(client);
        scanner.tick(client);
        if (saveAt != 0L && now() >= saveAt) flushConfig();
    }

    /** Only one module may interact with the world per client tick. */
    public boolean claimInteraction() {
        if (interactionTick == tickCount) return false;
        interactionTick = tickCount;
        return true;
    }

    /** Key presses in game, with no screen open. */
    public void onKey(class_310 client, int key) {
        if (key == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            client.method_1507(new FlameScreen(client.field_1755));
        } else if (key == GLFW.GLFW_KEY_END) {
            modules.disableAll();
        } else if (key > 0) {
            for (Module module : modules.getModules()) if (module.getKey() == key) module.toggle();
        }
    }

    public void onWorldChange() {
        for (Module module : modules.getModules()) module.onWorldChange();
        scanner.clear();
    }

    public void captureServerWorldSeedHash(long hashedSeed) { serverSeedHash = hashedSeed; }

    /** Hashes the candidate as the server hashes the seed it sends at join. */
    public boolean matchesWorldSeed(long seed) {
        return serverSeedHash != null && Hashing.sha256().hashLong(seed).asLong() == serverSeedHash;
    }

    public float zoomFov(float fov) {
        Modules.Zoom zoom = modules.get(Modules.Zoom.class);
        float target = zoom.isEnabled() ? (float) (1.0 / zoom.factor.getValue()) : 1.0F;
        long now = now();
        if (zoom.smooth.isEnabled() && zoomUpdated != 0L) {
            float blend = (float) (1.0 - Math.exp(-(now - zoomUpdated) / 90.0));
            zoomScale += (target - zoomScale) * blend;
            if (Math.abs(target - zoomScale) < 0.002F) zoomScale = target;
        } else {
            zoomScale = target;
        }
        zoomUpdated = now;
        return fov * zoomScale;
    }

    /** Schedules a write of the config; later changes within the delay share it. */
    public void saveConfig() {
        if (configLoaded) saveAt = now() + SAVE_DELAY_MS;
    }

    public void flushConfig() {
        if (!configLoaded) return;
        saveAt = 0L;
        JsonObject root = new JsonObject();
        JsonObject moduleStates = new JsonObject();
        for (Module module : modules.getModules()) {
            JsonObject state = new JsonObject();
            if (module.persistentState()) state.addProperty("enabled", module.isEnabled());
            state.addProperty("key", module.getKey());
            JsonObject values = new JsonObject();
            for (Setting<?> setting : module.getSettings()) values.add(setting.getName(), write(setting));
            state.add("settings", values);
            moduleStates.add(module.getName(), state);
        }
        root.add("modules", moduleStates);
        root.addProperty("seedXrayTarget", modules.get(Modules.SeedXray.class).targetSeed());
        root.addProperty("glassOpacity", GuiTheme.OPACITY.getValue());
        root.addProperty("backdropDim", GuiTheme.DIM.getValue());
        try {
            Files.createDirectories(configFile().getParent());
            try (Writer writer = Files.newBufferedWriter(configFile())) {
                GSON.toJson(root, writer);
            }
        } catch (IOException exception) {
            LOGGER.warn("Could not save the config {}", configFile(), exception);
        }
    }

    private void loadConfig() {
        Path file = configFile();
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject root = GSON.fromJson(reader, JsonObject.class);
                JsonObject moduleStates = root.has("modules") ? root.getAsJsonObject("modules") : new JsonObject();
                for (Module module : modules.getModules()) {
                    if (!moduleStates.has(module.getName())) continue;
                    JsonObject state = moduleStates.getAsJsonObject(module.getName());
                    if (state.has("key")) module.setKey(state.get("key").getAsInt());
                    JsonObject values = state.has("settings") ? state.getAsJsonObject("settings") : new JsonObject();
                    for (Setting<?> setting : module.getSettings()) {
                        if (values.has(setting.getName())) read(setting, values.get(setting.getName()));
                    }
                    if (module.persistentState() && state.has("enabled")) module.setEnabled(state.get("enabled").getAsBoolean());
                }
                if (root.has("seedXrayTarget")) {
                    long seed = root.get("seedXrayTarget").getAsLong();
                    modules.get(Modules.SeedXray.class).setTargetSeed(
                            seed == Modules.SeedXray.PREVIOUS_DEFAULT_SEED ? Modules.SeedXray.TARGET_SEED : seed);
                }
                if (root.has("glassOpacity")) GuiTheme.OPACITY.set(root.get("glassOpacity").getAsDouble());
                if (root.has("backdropDim")) GuiTheme.DIM.set(root.get("backdropDim").getAsDouble());
            } catch (IOException | RuntimeException exception) {
                LOGGER.warn("Could not read the config {}", file, exception);
            }
        }
        configLoaded = true;
    }

    private static JsonElement write(Setting<?> setting) {
        if (setting instanceof BooleanSetting bool) return GSON.toJsonTree(bool.isEnabled());
        if (setting instanceof NumberSetting number) return GSON.toJsonTree(number.getValue());
        if (setting instanceof OreHighlightSetting ore) {
            JsonObject value = new JsonObject();
            value.addProperty("enabled", ore.isEnabled());
            value.addProperty("color", ore.colorIndex());
            return value;
        }
        return GSON.toJsonTree(null);
    }

    private static void read(Setting<?> setting, JsonElement value) {
        if (setting instanceof BooleanSetting bool && value.isJsonPrimitive()) bool.set(value.getAsBoolean());
        else if (setting instanceof NumberSetting number && value.isJsonPrimitive()) number.set(value.getAsDouble());
        else if (setting instanceof OreHighlightSetting ore && value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            ore.set(new OreHighlightSetting.Value(object.get("enabled").getAsBoolean(), object.get("color").getAsInt()));
        }
    }

    private static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("flame.json");
    }
}

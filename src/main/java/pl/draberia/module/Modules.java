package pl.draberia.module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

import pl.draberia.DrabeRia;
import pl.draberia.setting.BooleanSetting;
import pl.draberia.setting.NumberSetting;
import pl.draberia.setting.OreHighlightSetting;

public final class Modules {
    private Modules() {
    }

    public static final class SoundBaseFinder extends Module {
        public final NumberSetting range = add(new NumberSetting("Range (m)", 128, 16, 256, 8));
        public final NumberSetting lifetime = add(new NumberSetting("Memory (seconds)", 15, 2, 90, 1));
        public final NumberSetting capacity = add(new NumberSetting("Max markers", 512, 32, 2048, 32));
        public final NumberSetting repeats = add(new NumberSetting("Minimum sounds", 1, 1, 10, 1));
        public final BooleanSetting blocks = add(new BooleanSetting("Block sounds", true));
        public final BooleanSetting players = add(new BooleanSetting("Player sounds", false));
        public final BooleanSetting entities = add(new BooleanSetting("Mob / entity sounds", false));
        public final BooleanSetting ambient = add(new BooleanSetting("Ambient / weather", false));
        public final BooleanSetting ignoreOwnInteractions = add(new BooleanSetting("Ignore my block interactions", true));
        public final BooleanSetting labels = add(new BooleanSetting("Sound labels", true));
        public final BooleanSetting tracers = add(new BooleanSetting("Tracers", false));

        public SoundBaseFinder() {
            super("SoundBaseFinder", "Marks received sound sources through walls. Filter block sounds separately from player, entity and ambient sounds; own block interactions are best-effort filtered.", Category.RENDER);
        }

        @Override
        public void onDisable() { DrabeRia.get().getSoundCollector().clear(); }

        @Override
        public void onWorldChange() { DrabeRia.get().getSoundCollector().clear(); }
    }

    public static final class LightBaseFinder extends Module {
        public final NumberSetting range = add(new NumberSetting("Range (m)", 96, 16, 256, 8));
        public final NumberSetting capacity = add(new NumberSetting("Max markers", 512, 32, 2048, 32));
        public final BooleanSetting labels = add(new BooleanSetting("Light labels", true));
        public final BooleanSetting tracers = add(new BooleanSetting("Tracers", false));

        public LightBaseFinder() {
            super("LightBaseFinder", "Finds underground torches, lanterns and other placed light blocks. Lava is excluded; loaded chunks only.", Category.RENDER);
        }

        @Override
        public void onDisable() { DrabeRia.get().getLightScanner().clear(); }

        @Override
        public void onWorldChange() { DrabeRia.get().getLightScanner().clear(); }
    }

    public static final class SeedXray extends Module {
        public static final long TARGET_SEED = -3310122802218322899L;
        public static final long PREVIOUS_DEFAULT_SEED = 6608149111735331168L;
        public final NumberSetting chunkRadius = add(new NumberSetting("Chunk radius", 16, 4, 64, 1));
        private final Map<class_2248, OreHighlightSetting> ores = new LinkedHashMap<>();
        private long targetSeed = TARGET_SEED;

        public SeedXray() {
            super("SeedXray", "Builds an ore-coordinate map from loaded chunks only when the server seed matches the target seed. Set the seed in this module's settings. Scans up to 64 nearest chunks per pass.", Category.RENDER);
            // One highlight setting per registered ore block, ordered by identifier.
            class_7923.field_41175.method_10235().stream()
                    .filter(id -> id.method_12832().endsWith("_ore") || id.method_12832().equals("ancient_debris"))
                    .sorted(Comparator.comparing(class_2960::toString))
                    .forEach(id -> {
                        class_2248 block = class_7923.field_41175.method_63535(id);
                        String name = displayOreName(id.method_12832());
                        if (!id.method_12836().equals("minecraft")) name += " (" + id.method_12836() + ")";
                        ores.put(block, add(new OreHighlightSetting(name, block, true, defaultColor(id.method_12832()))));
                    });
        }

        public OreHighlightSetting settingFor(class_2248 block) { return ores.get(block); }

        public List<OreHighlightSetting> oreSettings() { return List.copyOf(ores.values()); }

        public long targetSeed() { return targetSeed; }

        public void setTargetSeed(long targetSeed) {
            if (this.targetSeed == targetSeed) return;
            this.targetSeed = targetSeed;
            DrabeRia.get().getSeedXrayScanner().clear();
            DrabeRia.get().saveConfig();
        }

        public void unloadMarkers() {
            DrabeRia.get().getSeedXrayScanner().clear();
            if (isEnabled()) setEnabled(false);
        }

        @Override
        public void onEnable() { DrabeRia.get().getSeedXrayScanner().restart(); }

        @Override
        public void onDisable() { DrabeRia.get().getSeedXrayScanner().stop(); }

        @Override
        public void onWorldChange() { DrabeRia.get().getSeedXrayScanner().clear(); }

        private static int defaultColor(String path) {
            if (path.contains("diamond")) return 6;
            if (path.contains("emerald")) return 4;
            if (path.contains("gold")) return 2;
            if (path.contains("iron")) return 10;
            if (path.contains("coal")) return 11;
            if (path.contains("copper")) return 1;
            if (path.contains("redstone")) return 0;
            if (path.contains("lapis")) return 7;
            if (path.contains("quartz")) return 10;
            if (path.contains("ancient_debris")) return 11;
            return 5;
        }

        private static String displayOreName(String path) {
            return Arrays.stream(path.split("_"))
                    .filter(word -> !word.isEmpty())
                    .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                    .collect(Collectors.joining(" "));
        }
    }

    public static final class BaseESP extends Module {
        public final NumberSetting range = add(new NumberSetting("Range (m)", 128, 32, 256, 8));
        public final NumberSetting minimum = add(new NumberSetting("Minimum blocks", 3, 1, 20, 1));
        public final NumberSetting grouping = add(new NumberSetting("Group radius (m)", 12, 2, 32, 1));
        public final BooleanSetting labels = add(new BooleanSetting("Labels", true));
        public final BooleanSetting tracers = add(new BooleanSetting("Tracers", false));

        public BaseESP() {
            super("BaseESP", "Groups storage and utility blocks into possible bases. Loaded chunks only. Natural structures may also match.", Category.RENDER);
        }
    }

    public static final class StorageESP extends Module {
        public final NumberSetting range = add(new NumberSetting("Range (m)", 96, 16, 256, 8));
        public final BooleanSetting labels = add(new BooleanSetting("Labels", false));

        public StorageESP() {
            super("StorageESP", "Outlines chests, barrels, shulkers, hoppers, furnaces and other containers through walls.", Category.RENDER);
        }
    }

    public static final class PlayerESP extends Module {
        public final NumberSetting range = add(new NumberSetting("Range (m)", 128, 16, 256, 8));
        public final BooleanSetting health = add(new BooleanSetting("Health", true));
        public final BooleanSetting tracers = add(new BooleanSetting("Tracers", false));

        public PlayerESP() {
            super("PlayerESP", "Local player outlines, health, distance and optional tracers through walls. Does not change server data.", Category.RENDER);
        }
    }

    public static final class CrystalESP extends Module {
        public final NumberSetting range = add(new NumberSetting("Range (m)", 20, 4, 64, 2));
        public final BooleanSetting labels = add(new BooleanSetting("Distance labels", true));

        public CrystalESP() {
            super("CrystalESP", "Highlights existing end crystals. Distance is measured from your body, including while using Freecam.", Category.COMBAT);
        }
    }

    public static final class HoleESP extends Module {
        public final NumberSetting range = add(new NumberSetting("Range (m)", 8, 4, 16, 1));
        public final BooleanSetting blastProof = add(new BooleanSetting("Only blast resistant", true));
        private List<class_2338> holes = List.of();
        private int cooldown;

        public HoleESP() {
            super("HoleESP", "Highlights 1x1 holes with room to stand, a floor and four walls. Optionally restricts walls to blast-resistant blocks.", Category.COMBAT);
        }

        @Override
        public void onTick(class_310 client) {
            // Rescan only every 10 ticks.
            if (--cooldown > 0) return;
            cooldown = 10;
            int radius = (int) range.getValue();
            class_243 origin = client.field_1724.method_73189();
            class_2338 center = client.field_1724.method_24515();
            List<class_2338> found = new ArrayList<>();
            for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -4, -radius), center.method_10069(radius, 4, radius))) {
                if (origin.method_1025(class_243.method_24953(pos)) > radius * radius) continue;
                if (!client.field_1687.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) continue;
                if (!client.field_1687.method_22347(pos) || !client.field_1687.method_22347(pos.method_10084()) || !solid(client, pos.method_10074())) continue;
                boolean enclosed = true;
                for (class_2350 direction : class_2350.class_2353.field_11062) {
                    if (!solid(client, pos.method_10093(direction))) {
                        enclosed = false;
                        break;
                    }
                }
                if (enclosed) found.add(pos.method_10062());
            }
            found.sort(Comparator.comparingDouble(hole -> origin.method_1025(class_243.method_24953(hole))));
            holes = List.copyOf(found.subList(0, Math.min(64, found.size())));
        }

        private boolean solid(class_310 client, class_2338 pos) {
            class_2680 state = client.field_1687.method_8320(pos);
            return blastProof.isEnabled() ? state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_9987) || state.method_27852(class_2246.field_22423) : state.method_26212(client.field_1687, pos);
        }

        public List<class_2338> getHoles() { return holes; }

        @Override
        public void onDisable() {
            holes = List.of();
            cooldown = 0;
        }

        @Override
        public void onWorldChange() {
            onDisable();
        }
    }

    public static final class Freecam extends Module {
        public final NumberSetting speed = add(new NumberSetting("Flight speed", 0.8, 0.2, 4.0, 0.1));
        public final NumberSetting maxDistance = add(new NumberSetting("Camera tether (m)", 192, 32, 512, 16));
        public final BooleanSetting scroll = add(new BooleanSetting("Scroll changes speed", true));

        public Freecam() {
            super("Freecam", "Local camera: WASD, space / shift, sprint and scroll. Your body stays on the server, obeys physics and can still die.", Category.MOVEMENT);
            setKey(GLFW.GLFW_KEY_F6);
        }

        @Override
        public boolean persistentState() { return false; }

        @Override
        public void onEnable() { if (!DrabeRia.get().getFreecam().activate()) setEnabled(false); }

        @Override
        public void onDisable() { DrabeRia.get().getFreecam().deactivate(); }

        @Override
        public void onWorldChange() { setEnabled(false); }
    }

    public static final class AutoSprint extends Module {
        public AutoSprint() {
            super("AutoSprint", "Normal forward sprinting. No speed multiplier, reach changes or movement-packet manipulation.", Category.MOVEMENT);
        }

        @Override
        public void onTick(class_310 client) {
            if (client.field_1755 != null || DrabeRia.get().getFreecam().isActive()) return;
            if (client.field_1690.field_1894.method_1434() && !client.field_1724.method_5715() && !client.field_1724.field_5976 && !client.field_1724.method_6115() && (client.field_1724.method_7344().method_7586() > 6 || client.field_1724.method_68878())) {
                client.field_1724.method_5728(true);
            }
        }
    }

    public static final class NoHurtCam extends Module {
        public NoHurtCam() {
            super("NoHurtCam", "Removes local camera tilt when hurt. Does not reduce damage or knockback.", Category.PLAYER);
        }
    }

    public static final class Zoom extends Module {
        public final NumberSetting factor = add(new NumberSetting("Zoom factor", 3.0, 1.5, 8.0, 0.5));
        public final BooleanSetting smooth = add(new BooleanSetting("Smooth transition", true));

        public Zoom() {
            super("Zoom", "Smooth local zoom. Assign your preferred key in the module inspector.", Category.PLAYER);
        }
    }


    public static final class HUD extends Module {
        public final BooleanSetting watermark = add(new BooleanSetting("Watermark", true));
        public final BooleanSetting arrayList = add(new BooleanSetting("Active modules", true));
        public final BooleanSetting coordinates = add(new BooleanSetting("Coordinates", false));
        public final BooleanSetting performance = add(new BooleanSetting("FPS / ping", true));
        public HUD() { super("HUD", "Glass HUD with Flame branding, FPS, ping, active modules and optional coordinates.", Category.RENDER); }
    }
}

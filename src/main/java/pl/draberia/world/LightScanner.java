package pl.draberia.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import pl.draberia.DrabeRia;
import pl.draberia.module.Modules;

public final class LightScanner {
    public record Light(class_2338 pos, String name) {
    }

    private record SectionRef(class_1923 chunk, int index) {
    }

    private static final Set<String> OTHER_LIGHTS = Set.of(
        "glowstone", "sea_lantern", "shroomlight", "end_rod",
        "jack_o_lantern", "redstone_lamp", "campfire", "soul_campfire"
    );
    private static final int SECTIONS_PER_TICK = 8;
    private static final int MAX_DISCOVERED = 8192;

    private final ArrayDeque<SectionRef> queue = new ArrayDeque<>();
    private final Map<class_2338, String> discovered = new HashMap<>();
    private List<Light> lights = List.of();
    private class_243 scanOrigin = class_243.field_1353;
    private boolean scanning;
    private int cooldown;

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            clear();
            return;
        }
        var module = DrabeRia.get().getModules().get(Modules.LightBaseFinder.class);
        if (!module.isEnabled()) {
            clear();
            return;
        }
        // Restart the pass once the player has moved more than 8 blocks from where it began
        if (scanning && client.field_1724.method_73189().method_1025(scanOrigin) > 64.0) {
            scanning = false;
            queue.clear();
            discovered.clear();
            cooldown = 0;
        }
        if (!scanning) {
            if (cooldown-- > 0) {
                return;
            }
            begin(client, module);
        }

        for (int budget = 0; budget < SECTIONS_PER_TICK && !queue.isEmpty(); budget++) {
            SectionRef ref = queue.removeFirst();
            if (!client.field_1687.method_8393(ref.chunk().field_9181, ref.chunk().field_9180)) continue;
            class_2818 chunk = client.field_1687.method_8497(ref.chunk().field_9181, ref.chunk().field_9180);
            class_2826[] sections = chunk.method_12006();
            if (ref.index() < 0 || ref.index() >= sections.length) continue;
            class_2826 section = sections[ref.index()];
            if (!section.method_38292()) {
                scanSection(client, section, ref, chunk.method_31607(), module.range.getValue());
            }
        }
        if (queue.isEmpty()) {
            finish(module);
        }
    }

    private void begin(class_310 client, Modules.LightBaseFinder module) {
        scanOrigin = client.field_1724.method_73189();
        int centerX = client.field_1724.method_24515().method_10263() >> 4;
        int centerZ = client.field_1724.method_24515().method_10260() >> 4;
        int radius = (int) Math.ceil(module.range.getValue() / 16.0);
        List<class_1923> chunks = new ArrayList<>();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (client.field_1687.method_8393(centerX + x, centerZ + z)) {
                    chunks.add(new class_1923(centerX + x, centerZ + z));
                }
            }
        }
        chunks.sort(Comparator.comparingInt(pos ->
            (pos.field_9181 - centerX) * (pos.field_9181 - centerX)
                + (pos.field_9180 - centerZ) * (pos.field_9180 - centerZ)));
        queue.clear();
        for (class_1923 pos : chunks) {
            class_2818 chunk = client.field_1687.method_8497(pos.field_9181, pos.field_9180);
            class_2826[] sections = chunk.method_12006();
            for (int index = sections.length - 1; index >= 0; index--) {
                if (!sections[index].method_38292()) {
                    queue.addLast(new SectionRef(pos, index));
                }
            }
        }
        discovered.clear();
        scanning = true;
    }

    private void scanSection(class_310 client, class_2826 section, SectionRef ref, int bottomY, double range) {
        int startX = ref.chunk().method_8326();
        int startZ = ref.chunk().method_8328();
        int startY = bottomY + ref.index() * 16;
        double rangeSq = range * range;
        for (int y = 0; y < 16; y++) {
            int worldY = startY + y;
            for (int z = 0; z < 16; z++) {
                int worldZ = startZ + z;
                for (int x = 0; x < 16; x++) {
                    int worldX = startX + x;
                    if (scanOrigin.method_1028(worldX + 0.5, worldY + 0.5, worldZ + 0.5) > rangeSq) continue;
                    class_2680 state = section.method_12254(x, y, z);
                    if (!isArtificialLight(state)) continue;
                    // Only lights below the surface heightmap are of interest
                    int surface = client.field_1687.method_8624(class_2902.class_2903.field_13197, worldX, worldZ);
                    if (worldY >= surface - 1) continue;
                    class_2338 pos = new class_2338(worldX, worldY, worldZ).method_10062();
                    if (discovered.size() < MAX_DISCOVERED || discovered.containsKey(pos)) {
                        discovered.put(pos, displayName(class_7923.field_41175.method_10221(state.method_26204()).method_12832()));
                    }
                }
            }
        }
    }

    private static boolean isArtificialLight(class_2680 state) {
        if (state.method_26213() <= 0) return false;
        String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
        return path.contains("torch") || path.contains("lantern")
            || path.contains("candle") || OTHER_LIGHTS.contains(path);
    }

    private static String displayName(String path) {
        return Arrays.stream(path.split("_"))
            .filter(part -> !part.isEmpty())
            .map(part -> Character.toUpperCase(part.charAt(0)) + part.substring(1))
            .collect(Collectors.joining(" "));
    }

    private void finish(Modules.LightBaseFinder module) {
        List<Light> found = discovered.entrySet().stream()
            .sorted(Comparator.comparingDouble(entry -> scanOrigin.method_1025(class_243.method_24953(entry.getKey()))))
            .limit((int) module.capacity.getValue())
            .map(entry -> new Light(entry.getKey(), entry.getValue()))
            .toList();
        lights = List.copyOf(found);
        discovered.clear();
        scanning = false;
        cooldown = 100;
    }

    public List<Light> lights() {
        return lights;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void clear() {
        queue.clear();
        discovered.clear();
        lights = List.of();
        scanning = false;
        cooldown = 0;
    }
}

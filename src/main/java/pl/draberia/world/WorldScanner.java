package pl.draberia.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1263;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2580;
import net.minecraft.class_2586;
import net.minecraft.class_2587;
import net.minecraft.class_2605;
import net.minecraft.class_2611;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import pl.draberia.DrabeRia;
import pl.draberia.core.BaseClusterer;
import pl.draberia.core.GridPos;
import pl.draberia.module.ModuleManager;
import pl.draberia.module.Modules;

/**
 * Finds chests/shulkers and detects player bases near the player. The scan is spread across many ticks
 * (a bounded number of chunks per tick) and results are published atomically so a single tick stays cheap.
 */
public final class WorldScanner {

    public record Storage(class_2338 pos, String name) {}
    public record Base(class_238 box, int blocks) {}

    private final ArrayDeque<class_1923> queue = new ArrayDeque<>();
    private final List<Storage> pendingStorage = new ArrayList<>();
    private final List<GridPos> pendingMarkers = new ArrayList<>();

    private List<Storage> storage = List.of();
    private List<Base> bases = List.of();
    private class_243 origin = class_243.field_1353;
    private boolean scanning;
    private int cooldown;

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            clear();
            return;
        }
        ModuleManager modules = DrabeRia.get().getModules();
        var storageModule = modules.get(Modules.StorageESP.class);
        var baseModule = modules.get(Modules.BaseESP.class);

        // A disabled module loses its results right away instead of at the end of the pass.
        if (!storageModule.isEnabled()) storage = List.of();
        if (!baseModule.isEnabled()) bases = List.of();
        if (!storageModule.isEnabled() && !baseModule.isEnabled()) {
            clear();
            return;
        }

        if (!scanning) {
            // The cooldown only counts down while idle. After clear() it is 0, so the next tick
            // starts a pass at once.
            if (--cooldown > 0) return;
            begin(client, storageModule, baseModule);
        }

        double storageRangeSq = storageModule.range.getValue() * storageModule.range.getValue();
        double baseRangeSq = baseModule.range.getValue() * baseModule.range.getValue();

        for (int i = 0; i < 4 && !queue.isEmpty(); i++) {
            class_1923 chunkPos = queue.removeFirst();
            // A chunk loaded when queued may have unloaded since, so it is skipped.
            if (!client.field_1687.method_8393(chunkPos.field_9181, chunkPos.field_9180)) continue;
            class_2818 chunk = client.field_1687.method_8497(chunkPos.field_9181, chunkPos.field_9180);
            for (class_2586 entity : chunk.method_12214().values()) {
                class_2338 pos = entity.method_11016();
                // Distance is measured from the origin fixed in begin(), so the whole pass uses
                // one reference point even if the camera moves.
                double distSq = origin.method_1025(class_243.method_24953(pos));
                boolean isContainer = entity instanceof class_1263 || entity instanceof class_2611;

                // The 4096 cap bounds memory per pass. Any further matches are dropped until the
                // next pass.
                if (storageModule.isEnabled() && isContainer && distSq <= storageRangeSq && pendingStorage.size() < 4096) {
                    String id = class_7923.field_41175.method_10221(entity.method_11010().method_26204()).method_12832();
                    String name = Arrays.stream(id.split("_"))
                            .map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1))
                            .collect(Collectors.joining(" "));
                    pendingStorage.add(new Storage(pos.method_10062(), name));
                }
                if (baseModule.isEnabled() && distSq <= baseRangeSq && pendingMarkers.size() < 4096) {
                    boolean marker = isContainer || entity instanceof class_2580 || entity instanceof class_2605
                            || entity instanceof class_2587;
                    if (marker) pendingMarkers.add(new GridPos(pos.method_10263(), pos.method_10264(), pos.method_10260()));
                }
            }
        }

        // Partial results stay hidden, and readers keep the previous pass until every queued chunk
        // is done.
        if (!queue.isEmpty()) return;

        // This pass is finished, publish the results.
        pendingStorage.sort(Comparator.comparingDouble(s -> origin.method_1025(class_243.method_24953(s.pos()))));
        // Copying decouples the published list from pendingStorage, which begin() clears.
        storage = storageModule.isEnabled() ? List.copyOf(pendingStorage) : List.of();

        if (baseModule.isEnabled()) {
            List<Base> found = new ArrayList<>();
            for (BaseClusterer.Cluster cluster : BaseClusterer.cluster(pendingMarkers,
                    (int) baseModule.grouping.getValue(), (int) baseModule.minimum.getValue())) {
                GridPos min = cluster.min();
                GridPos max = cluster.max();
                // Pads the cluster by one block on each side. The max edge gets +2 because a block
                // at max covers max to max+1. A lone block at (0,0,0) gives a box from (-1,-1,-1)
                // to (2,2,2), three blocks wide.
                found.add(new Base(new class_238(min.x() - 1, min.y() - 1, min.z() - 1, max.x() + 2, max.y() + 2, max.z() + 2), cluster.blocks()));
            }
            bases = List.copyOf(found);
        }

        scanning = false;
        cooldown = 30; // ~1.5 seconds between full rescans
    }

    private void begin(class_310 client, Modules.StorageESP storageModule, Modules.BaseESP baseModule) {
        var camera = client.field_1773.method_19418();
        origin = camera.method_71156();

        // Scans far enough for whichever enabled module has the larger range.
        int range = (int) Math.max(
                storageModule.isEnabled() ? storageModule.range.getValue() : 0.0,
                baseModule.isEnabled() ? baseModule.range.getValue() : 0.0);
        // Floor before the cast so negative coordinates land in the right chunk. x=-0.5 floors to
        // -1, giving chunk -1, while a plain cast would give 0.
        int centerChunkX = (int) Math.floor(origin.field_1352) >> 4;
        int centerChunkZ = (int) Math.floor(origin.field_1350) >> 4;
        // Rounds up to whole chunks, so range 40 gives (40+15)/16 = 3. Range 0 scans only the
        // centre chunk.
        int chunkRadius = (range + 15) / 16;

        List<class_1923> ordered = new ArrayList<>();
        for (int dx = -chunkRadius; dx <= chunkRadius; dx++) {
            for (int dz = -chunkRadius; dz <= chunkRadius; dz++) {
                if (client.field_1687.method_8393(centerChunkX + dx, centerChunkZ + dz)) {
                    ordered.add(new class_1923(centerChunkX + dx, centerChunkZ + dz));
                }
            }
        }
        ordered.sort(Comparator.comparingInt(c -> (c.field_9181 - centerChunkX) * (c.field_9181 - centerChunkX) + (c.field_9180 - centerChunkZ) * (c.field_9180 - centerChunkZ)));

        queue.clear();
        queue.addAll(ordered);
        pendingStorage.clear();
        pendingMarkers.clear();
        scanning = true;
    }

    public List<Storage> storage() { return storage; }
    public List<Base> bases() { return bases; }

    public boolean isScanning() {
        return scanning;
    }

    public void clear() {
        queue.clear();
        pendingStorage.clear();
        pendingMarkers.clear();
        storage = List.of();
        bases = List.of();
        scanning = false;
        cooldown = 0;
    }
}

package pl.draberia.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_310;
import net.minecraft.class_5321;

import pl.draberia.DrabeRia;
import pl.draberia.module.Modules;
import pl.draberia.setting.OreHighlightSetting;

public final class SeedXrayScanner {
    public record Ore(class_2338 pos, class_2248 block) {
    }

    private record SectionRef(class_1923 chunk, int index) {
    }

    public enum ScanStatus {
        IDLE,
        SCANNING,
        COMPLETE,
        WRONG_SEED,
        NO_ORES_SELECTED,
        NO_CHUNKS,
        STOPPED,
        PREDICTOR_UNAVAILABLE
    }

    private static final int SECTIONS_PER_TICK = 24;
    private static final int MAX_CHUNKS_PER_SCAN = 64;
    private static final int MAX_DISCOVERED = 32768;
    private static final int MAX_CACHED = 32768;
    private static final int PUBLISH_EVERY_TICKS = 4;

    private final ArrayDeque<SectionRef> queue = new ArrayDeque<>();
    private final ArrayDeque<class_1923> predictionQueue = new ArrayDeque<>();
    private final Map<class_2338, class_2248> discovered = new LinkedHashMap<>();
    private final Map<class_2338, class_2248> predictedDiscovered = new LinkedHashMap<>();
    private final Map<class_1923, Integer> remainingWork = new HashMap<>();
    private List<Ore> markers = List.of();
    private VanillaOrePredictor predictor;
    private class_243 scanOrigin = class_243.field_1353;
    private boolean scanning;
    private int cooldown;
    private int ticksSincePublish;
    private int scanChunkX;
    private int scanChunkZ;
    private int scanRadius;
    private int scannedChunks;
    private int totalChunks;
    private Set<class_2248> scanSelection = Set.of();
    private class_5321<class_1937> markerDimension;
    private ScanStatus status = ScanStatus.IDLE;
    private long progressVisibleUntil;
    private boolean predictionAvailable = true;

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            clear();
            return;
        }
        class_5321<class_1937> currentDimension = client.field_1687.method_27983();
        if (markerDimension != null && !markerDimension.equals(currentDimension)) {
            clear();
        }
        var module = DrabeRia.get().getModules().get(Modules.SeedXray.class);
        if (!module.isEnabled()) {
            stop();
            return;
        }
        if (!DrabeRia.get().matchesWorldSeed(module.targetSeed())) {
            clear();
            status = ScanStatus.WRONG_SEED;
            progressVisibleUntil = DrabeRia.now() + 1800;
            return;
        }

        class_2338 playerPos = client.field_1724.method_24515();
        int currentChunkX = playerPos.method_10263() >> 4;
        int currentChunkZ = playerPos.method_10260() >> 4;
        int currentRadius = (int) module.chunkRadius.getValue();
        Set<class_2248> selectedBlocks = module.oreSettings().stream()
            .filter(OreHighlightSetting::isEnabled)
            .map(OreHighlightSetting::block)
            .collect(Collectors.toUnmodifiableSet());
        if (selectedBlocks.isEmpty()) {
            resetPass();
            status = ScanStatus.NO_ORES_SELECTED;
            progressVisibleUntil = DrabeRia.now() + 1800;
            return;
        }
        if (scanning
                && (currentChunkX != scanChunkX || currentChunkZ != scanChunkZ
                    || currentRadius != scanRadius || !selectedBlocks.equals(scanSelection))) {
            resetPass();
        }
        if (!scanning) {
            if (cooldown-- > 0) return;
            begin(client, currentChunkX, currentChunkZ, currentRadius, selectedBlocks, module.targetSeed());
        }

        for (int budget = 0; budget < SECTIONS_PER_TICK && !queue.isEmpty(); budget++) {
            SectionRef ref = queue.removeFirst();
            if (!client.field_1687.method_8393(ref.chunk().field_9181, ref.chunk().field_9180)) {
                finishWork(ref.chunk());
                continue;
            }
            class_2818 chunk = client.field_1687.method_8497(ref.chunk().field_9181, ref.chunk().field_9180);
            class_2826[] sections = chunk.method_12006();
            if (ref.index() >= 0 && ref.index() < sections.length) {
                class_2826 section = sections[ref.index()];
                if (!section.method_38292()) {
                    scanSection(section, ref, chunk.method_31607(), selectedBlocks);
                }
            }
            finishWork(ref.chunk());
        }
        if (!predictionQueue.isEmpty()) {
            class_1923 pos = predictionQueue.removeFirst();
            try {
                if (predictor != null && client.field_1687.method_8393(pos.field_9181, pos.field_9180)) {
                    class_2818 chunk = client.field_1687.method_8497(pos.field_9181, pos.field_9180);
                    for (Map.Entry<class_2338, class_2248> prediction : predictor.predict(chunk).entrySet()) {
                        if (!selectedBlocks.contains(prediction.getValue())) continue;
                        class_2338 predictedPos = prediction.getKey();
                        if (discovered.size() >= MAX_DISCOVERED && !discovered.containsKey(predictedPos)) continue;
                        discovered.put(predictedPos, prediction.getValue());
                        predictedDiscovered.put(predictedPos, prediction.getValue());
                    }
                }
            } catch (RuntimeException exception) {
                DrabeRia.LOGGER.warn("SeedXray vanilla ore prediction failed; continuing with loaded block scans", exception);
                predictionAvailable = false;
                predictor = null;
                List<class_1923> pendingPredictions = List.copyOf(predictionQueue);
                predictionQueue.clear();
                for (class_1923 pending : pendingPredictions) {
                    finishWork(pending);
                }
            } finally {
                finishWork(pos);
            }
        }
        if (++ticksSincePublish >= PUBLISH_EVERY_TICKS || (queue.isEmpty() && predictionQueue.isEmpty())) {
            mergeDiscovered();
            ticksSincePublish = 0;
        }
        if (queue.isEmpty() && predictionQueue.isEmpty()) {
            boolean foundThisPass = !discovered.isEmpty();
            scanning = false;
            cooldown = 40;
            mergeDiscovered();
            if (totalChunks == 0) {
                status = ScanStatus.NO_CHUNKS;
            } else if (!predictionAvailable) {
                status = ScanStatus.PREDICTOR_UNAVAILABLE;
            } else {
                status = ScanStatus.COMPLETE;
            }
            progressVisibleUntil = DrabeRia.now() + 1800;
            if (foundThisPass) {
                module.setEnabled(false);
            }
        }
    }

    private void begin(
        class_310 client,
        int centerX,
        int centerZ,
        int radius,
        Set<class_2248> selectedBlocks,
        long targetSeed
    ) {
        scanOrigin = client.field_1724.method_73189();
        scanChunkX = centerX;
        scanChunkZ = centerZ;
        scanRadius = radius;
        scanSelection = Set.copyOf(selectedBlocks);
        if (markerDimension == null) markerDimension = client.field_1687.method_27983();
        if (predictor == null) predictor = VanillaOrePredictor.create(client.field_1687, targetSeed);
        predictionAvailable = predictor != null;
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
        if (chunks.size() > MAX_CHUNKS_PER_SCAN) chunks = new ArrayList<>(chunks.subList(0, MAX_CHUNKS_PER_SCAN));
        totalChunks = chunks.size();
        scannedChunks = 0;
        queue.clear();
        predictionQueue.clear();
        remainingWork.clear();
        for (class_1923 pos : chunks) {
            class_2818 chunk = client.field_1687.method_8497(pos.field_9181, pos.field_9180);
            class_2826[] sections = chunk.method_12006();
            int queuedSections = 0;
            for (int index = sections.length - 1; index >= 0; index--) {
                if (!sections[index].method_38292()) {
                    queue.addLast(new SectionRef(pos, index));
                    queuedSections++;
                }
            }
            // Each chunk counts as scanned once all its sections and its prediction are done
            int work = queuedSections + (predictionAvailable ? 1 : 0);
            if (work == 0) scannedChunks++;
            else remainingWork.put(pos, work);
            if (predictionAvailable) predictionQueue.addLast(pos);
        }
        discovered.clear();
        predictedDiscovered.clear();
        ticksSincePublish = 0;
        scanning = !queue.isEmpty() || !predictionQueue.isEmpty();
        status = totalChunks == 0 ? ScanStatus.NO_CHUNKS : scanning ? ScanStatus.SCANNING : ScanStatus.COMPLETE;
    }

    private void scanSection(class_2826 section, SectionRef ref, int bottomY, Set<class_2248> selectedBlocks) {
        int startX = ref.chunk().method_8326();
        int startY = bottomY + (ref.index() * 16);
        int startZ = ref.chunk().method_8328();
        for (int y = 0; y < 16; y++) {
            int worldY = startY + y;
            for (int z = 0; z < 16; z++) {
                int worldZ = startZ + z;
                for (int x = 0; x < 16; x++) {
                    int worldX = startX + x;
                    class_2680 state = section.method_12254(x, y, z);
                    if (!selectedBlocks.contains(state.method_26204())) continue;
                    class_2338 pos = new class_2338(worldX, worldY, worldZ).method_10062();
                    if (discovered.size() < MAX_DISCOVERED || discovered.containsKey(pos)) {
                        discovered.put(pos, state.method_26204());
                    }
                }
            }
        }
    }

    private void mergeDiscovered() {
        if (discovered.isEmpty()) return;
        Map<class_2338, class_2248> merged = new LinkedHashMap<>();
        for (Ore marker : markers) merged.put(marker.pos(), marker.block());
        merged.putAll(discovered);
        markers = merged.entrySet().stream()
            .sorted(Comparator.comparingDouble(entry -> scanOrigin.method_1025(
                class_243.method_24953(entry.getKey()))))
            .limit(MAX_CACHED)
            .map(entry -> new Ore(entry.getKey(), entry.getValue()))
            .toList();
    }

    private void finishWork(class_1923 chunk) {
        Integer remaining = remainingWork.get(chunk);
        if (remaining == null) return;
        if (remaining <= 1) {
            remainingWork.remove(chunk);
            ++scannedChunks;
        } else {
            remainingWork.put(chunk, remaining - 1);
        }
    }

    private void resetPass() {
        mergeDiscovered();
        scanning = false;
        queue.clear();
        predictionQueue.clear();
        remainingWork.clear();
        discovered.clear();
        predictedDiscovered.clear();
        cooldown = 0;
        ticksSincePublish = 0;
        scannedChunks = 0;
        totalChunks = 0;
        status = ScanStatus.IDLE;
        scanSelection = Set.of();
    }

    public void stop() {
        boolean interrupted = scanning;
        mergeDiscovered();
        queue.clear();
        predictionQueue.clear();
        remainingWork.clear();
        discovered.clear();
        scanning = false;
        cooldown = 0;
        ticksSincePublish = 0;
        if (interrupted) {
            status = ScanStatus.STOPPED;
            progressVisibleUntil = DrabeRia.now() + 1800;
        }
    }

    public void restart() {
        stop();
    }

    public List<Ore> ores() {
        return markers;
    }

    public boolean isScanning() {
        return scanning;
    }

    public int scannedChunks() {
        return scannedChunks;
    }

    public int totalChunks() {
        return totalChunks;
    }

    public int predictedOreCount() {
        return predictedDiscovered.size();
    }

    public String predictionDiagnostic() {
        return predictor == null ? "predictor unavailable" : predictor.diagnostic();
    }

    public List<Ore> predictedOres() {
        return predictedDiscovered.entrySet().stream()
            .map(entry -> new Ore(entry.getKey(), entry.getValue()))
            .toList();
    }

    public ScanStatus status() {
        return status;
    }

    public String statusLabel() {
        return switch (status) {
            case IDLE -> "WAITING";
            case SCANNING -> "SCANNING";
            case COMPLETE -> "COMPLETE";
            case WRONG_SEED -> "WRONG SEED";
            case NO_ORES_SELECTED -> "SELECT ORES";
            case NO_CHUNKS -> "NO LOADED CHUNKS";
            case STOPPED -> "STOPPED";
            case PREDICTOR_UNAVAILABLE -> "VANILLA MAP N/A";
        };
    }

    public double progress() {
        return totalChunks == 0 ? status == ScanStatus.COMPLETE ? 1.0 : 0.0
            : Math.max(0.0, Math.min(1.0, scannedChunks / (double) totalChunks));
    }

    public boolean hasRecentProgress() {
        return DrabeRia.now() < progressVisibleUntil;
    }

    public void clear() {
        queue.clear();
        predictionQueue.clear();
        remainingWork.clear();
        discovered.clear();
        predictedDiscovered.clear();
        markers = List.of();
        predictor = null;
        scanOrigin = class_243.field_1353;
        scanning = false;
        cooldown = 0;
        ticksSincePublish = 0;
        scanChunkX = 0;
        scanChunkZ = 0;
        scanRadius = 0;
        totalChunks = 0;
        scannedChunks = 0;
        scanSelection = Set.of();
        markerDimension = null;
        status = ScanStatus.IDLE;
        progressVisibleUntil = 0;
        predictionAvailable = true;
    }
}

package pl.draberia.sound;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1106;
import net.minecraft.class_1113;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_7923;

import pl.draberia.DrabeRia;
import pl.draberia.core.GridPos;
import pl.draberia.core.LocalActionSoundFilter;
import pl.draberia.core.SoundMemory;
import pl.draberia.mixin.EntityTrackingSoundInstanceAccessor;
import pl.draberia.module.Modules;

public final class SoundCollector {
    private final SoundMemory memory = new SoundMemory();
    private final LocalActionSoundFilter localActions = new LocalActionSoundFilter();
    private final Map<class_1113, GridPos> loops = new IdentityHashMap<>();
    private int loopTick;

    public void capture(class_1113 sound) {
        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        if (world == null || sound.method_4787() || !enabled()) return;
        if (!client.method_18854()) {
            client.execute(() -> {
                if (client.field_1687 == world) capture(sound);
            });
            return;
        }
        Modules.SoundBaseFinder module = DrabeRia.get().getModules().get(Modules.SoundBaseFinder.class);
        if (module.ignoreOwnInteractions.isEnabled()
                && sound instanceof class_1106 tracking
                && ((EntityTrackingSoundInstanceAccessor) tracking).flame$entity() == client.field_1724) return;
        GridPos pos = observe(client, sound, false);
        if (pos != null && sound.method_4786() && loops.size() < 128) loops.put(sound, pos);
    }

    private GridPos observe(class_310 client, class_1113 sound, boolean refresh) {
        Modules.SoundBaseFinder module = DrabeRia.get().getModules().get(Modules.SoundBaseFinder.class);
        SoundMemory.Kind kind = classify(sound);
        if (kind == SoundMemory.Kind.BLOCK && !module.blocks.isEnabled()
                || kind == SoundMemory.Kind.PLAYER && !module.players.isEnabled()
                || kind == SoundMemory.Kind.ENTITY && !module.entities.isEnabled()
                || kind == SoundMemory.Kind.AMBIENT && !module.ambient.isEnabled()) return null;
        double x = sound.method_4784(), y = sound.method_4779(), z = sound.method_4778();
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)
                || Math.abs(x) > 30_000_000 || Math.abs(z) > 30_000_000 || Math.abs(y) > 20_000_000) return null;
        class_243 source = new class_243(x, y, z);
        if (client.field_1724 == null || client.field_1724.method_33571().method_1025(source) > Math.pow(module.range.getValue(), 2.0)) return null;
        class_2338 origin = class_2338.method_49638(source);
        class_2338 pos = origin;
        boolean estimated = kind != SoundMemory.Kind.BLOCK;
        if (kind == SoundMemory.Kind.BLOCK) {
            // The second segment of the sound path (e.g. "stone") names the block family.
            String path = sound.method_4775().method_12832();
            String[] parts = path.split("\\.");
            String family = parts.length > 1 ? parts[1] : "";
            boolean exact = matches(client, origin, family);
            if (!exact) {
                // Fall back to the closest matching neighbour of the sound origin.
                double nearest = Double.MAX_VALUE;
                for (class_2350 d : class_2350.values()) {
                    class_2338 candidate = origin.method_10093(d);
                    if (!matches(client, candidate, family)) continue;
                    double distance = source.method_1025(class_243.method_24953(candidate));
                    if (distance < nearest) { nearest = distance; pos = candidate; }
                }
            }
            estimated = !exact;
        }
        GridPos grid = new GridPos(pos.method_10263(), pos.method_10264(), pos.method_10260());
        long now = DrabeRia.now();
        if (module.ignoreOwnInteractions.isEnabled() && localActions.suppresses(grid, now)) return null;
        boolean touched = refresh && grid.equals(loops.get(sound)) && memory.touch(grid, now);
        if (!touched) memory.observe(grid, sound.method_4775().toString(), kind, estimated, now, (int) module.capacity.getValue());
        return grid;
    }

    private static boolean matches(class_310 client, class_2338 pos, String family) {
        if (family.isEmpty() || !client.field_1687.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) return false;
        class_2680 state = client.field_1687.method_8320(pos);
        return !state.method_26215() && class_7923.field_41175.method_10221(state.method_26204()).method_12832().contains(family);
    }

    private static SoundMemory.Kind classify(class_1113 sound) {
        class_3419 category = sound.method_4774();
        if (category == class_3419.field_15245 || category == class_3419.field_15247
                || sound.method_4775().method_12832().startsWith("block.")) return SoundMemory.Kind.BLOCK;
        return switch (category) {
            case field_15248 -> SoundMemory.Kind.PLAYER;
            case field_15251, field_15254 -> SoundMemory.Kind.ENTITY;
            default -> SoundMemory.Kind.AMBIENT;
        };
    }

    public void tick(class_310 client) {
        if (!enabled() || client.field_1687 == null) { clear(); return; }
        Modules.SoundBaseFinder module = DrabeRia.get().getModules().get(Modules.SoundBaseFinder.class);
        memory.prune(DrabeRia.now(), (long) (module.lifetime.getValue() * 1000.0));
        memory.trimTo((int) module.capacity.getValue());
        if (++loopTick % 5 != 0) return;
        Iterator<Map.Entry<class_1113, GridPos>> iterator = loops.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<class_1113, GridPos> entry = iterator.next();
            if (!client.method_1483().method_4877(entry.getKey())) { iterator.remove(); continue; }
            GridPos updated = observe(client, entry.getKey(), true);
            if (updated == null) iterator.remove(); else entry.setValue(updated);
        }
    }

    public List<SoundMemory.Marker> markers() {
        Modules.SoundBaseFinder module = DrabeRia.get().getModules().get(Modules.SoundBaseFinder.class);
        return memory.snapshot(DrabeRia.now(), (long) (module.lifetime.getValue() * 1000.0));
    }

    public void markLocalBlockAction(class_2338 pos) {
        if (!enabled() || pos == null) return;
        GridPos grid = new GridPos(pos.method_10263(), pos.method_10264(), pos.method_10260());
        localActions.mark(grid, DrabeRia.now());
    }

    private boolean enabled() {
        return DrabeRia.get() != null && DrabeRia.get().getModules() != null
                && DrabeRia.get().getModules().get(Modules.SoundBaseFinder.class).isEnabled();
    }

    public void clear() { memory.clear(); loops.clear(); localActions.clear(); loopTick = 0; }
}

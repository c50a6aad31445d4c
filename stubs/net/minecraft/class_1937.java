/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** World: chunks of block states, block entities and entities. */
public abstract class class_1937 implements class_5539 {
    public static final class_5321<class_2378<class_1937>> standin$REGISTRY = class_5321.method_29180(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(standin$REGISTRY, class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(standin$REGISTRY, class_2960.method_60655("minecraft", "the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(standin$REGISTRY, class_2960.method_60655("minecraft", "the_end"));

    private final class_5321<class_1937> key;
    private final int bottomY, height;
    private final Map<Long, class_2818> chunks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private class_6880<class_1959> defaultBiome;
    private final class_7699 enabledFeatures = new class_7699();
    private final class_2784 worldBorder = new class_2784();

    protected class_1937(class_5321<class_1937> key, int bottomY, int height) {
        this.key = key;
        this.bottomY = bottomY;
        this.height = height;
    }

    public class_5321<class_1937> method_27983() { return key; }
    @Override public int method_31607() { return bottomY; }
    @Override public int method_31605() { return height; }
    /**
     * This stub fixes sea level at 63 in every dimension; in the game each world reports its own
     * sea level.
     */
    public int method_8615() { return 63; }
    /** The registries: the stand-in's built-in ones. */
    public class_7225.class_7874 method_30349() { return class_7887.method_46817(); }
    public class_7699 method_45162() { return enabledFeatures; }
    public class_2784 method_8621() { return worldBorder; }

    public boolean method_8393(int chunkX, int chunkZ) { return chunks.containsKey(class_1923.method_8331(chunkX, chunkZ)); }
    public class_2818 method_8497(int chunkX, int chunkZ) {
        class_2818 chunk = chunks.get(class_1923.method_8331(chunkX, chunkZ));
        // An unloaded chunk throws here, while the game's client world gives an empty chunk
        // instead.
        if (chunk == null) throw new IllegalStateException("Chunk " + chunkX + ", " + chunkZ + " is not loaded");
        return chunk;
    }
    /** Loads an empty chunk (the server sent it), or returns the loaded one. */
    public class_2818 standin$load(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(class_1923.method_8331(chunkX, chunkZ), k -> new class_2818(this, new class_1923(chunkX, chunkZ), defaultBiome));
    }
    public void standin$unload(int chunkX, int chunkZ) { chunks.remove(class_1923.method_8331(chunkX, chunkZ)); }
    public void standin$setDefaultBiome(class_6880<class_1959> biome) { defaultBiome = biome; }

    public class_2680 method_8320(class_2338 pos) {
        if (!method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) return class_2246.field_10124.method_9564();
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
    }
    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    /** Sets a block in a loaded chunk (loading it if needed); block entities follow the block. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // This stub creates an unloaded chunk and returns true; the game's client world leaves an
        // unloaded chunk untouched and returns false.
        if (method_31606(pos)) return false;
        standin$load(pos.method_10263() >> 4, pos.method_10260() >> 4).standin$set(pos, state);
        return true;
    }
    public class_2586 method_8321(class_2338 pos) {
        if (!method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) return null;
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12214().get(pos);
    }
    public class_6880<class_1959> method_23753(class_2338 pos) {
        if (!method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) return defaultBiome;
        class_2826[] sections = method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12006();
        int index = Math.max(0, Math.min(sections.length - 1, method_31602(pos.method_10264())));
        class_6880<class_1959>[] found = new class_6880[1];
        sections[index].method_38294().method_39793(biome -> found[0] = biome);
        return found[0];
    }

    /** The y above the highest block that is not air (WORLD_SURFACE), or the bottom in an empty column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored, so every type counts the highest non-air block; in the
        // game each type keeps its own heightmap with its own rule.
        if (!method_8393(x >> 4, z >> 4)) return bottomY;
        class_2818 chunk = method_8497(x >> 4, z >> 4);
        for (int y = bottomY + height - 1; y >= bottomY; y--) {
            class_2680 state = chunk.method_8320(new class_2338(x, y, z));
            if (!state.method_26215()) return y + 1;
        }
        return bottomY;
    }

    public void standin$spawn(class_1297 entity) { entities.add(entity); }
    public List<class_1297> standin$entities() { return entities; }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) if (entity != except && entity.method_5805() && entity.method_5829().method_994(box)) found.add(entity);
        return found;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    /** Steps through the blocks on the ray and returns the first face hit, or a miss at the end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.standin$start(), to = context.standin$end();
        class_243 delta = to.method_1020(from);
        double length = delta.method_1033();
        class_2338 previous = class_2338.method_49638(from);
        // This stub samples the segment every 0.01 blocks and treats any hit block as a full cube,
        // where the game steps exactly from block to block and uses block shapes.
        int steps = (int) Math.ceil(length / 0.01);
        for (int i = 0; i <= steps; i++) {
            class_243 point = from.method_35590(to, steps == 0 ? 1 : (double) i / steps);
            class_2338 pos = class_2338.method_49638(point);
            if (i > 0 && pos.equals(previous)) continue;
            class_2680 state = method_8320(pos);
            if (!state.method_26215() && !state.method_45474()) {
                class_2350 side = class_2350.field_11036;
                for (class_2350 d : class_2350.values()) if (pos.method_10093(d).equals(previous)) side = d;
                return new class_3965(point, side, pos, false);
            }
            previous = pos;
        }
        return class_3965.method_17778(to, class_2350.field_11036, class_2338.method_49638(to));
    }
}

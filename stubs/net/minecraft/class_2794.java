/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** ChunkGenerator: the biome source and the features each biome generates. */
public class class_2794 {
    private final class_1966 biomeSource;
    private List<class_7510.class_6827> indexedFeatures;

    public class_2794(class_1966 biomeSource) { this.biomeSource = biomeSource; }

    public class_1966 method_12098() { return biomeSource; }
    public class_5485 method_44216(class_6880<class_1959> biome) { return biome.comp_349().method_30970(); }
    /** Indexes the features of all the source's biomes, once. */
    public void method_59825() {
        if (indexedFeatures == null) {
            indexedFeatures = class_7510.method_44210(new ArrayList<>(biomeSource.method_28443()), biome -> method_44216(biome).method_30983(), true);
        }
    }

    /** The plains biome, for worlds that are not generated. */
    public static class_6880<class_1959> standin$defaultBiome() {
        return class_7887.method_46817().method_46762(class_7924.field_41236).method_46747(class_7887.standin$PLAINS);
    }

    /**
     * Loads the chunks from min to max (inclusive), fills their terrain and biomes, then places each chunk's
     * features: chunks x by x then z by z, one random seeded per chunk from the world seed and per feature from
     * its index and step, from the chunk's lowest corner, writing through the world into loaded chunks next to it.
     */
    public static void standin$generate(class_1937 world, long seed, int minChunkX, int minChunkZ, int maxChunkX, int maxChunkZ) {
        class_5321<class_5363> dimension = class_7924.method_47518(world.method_27983());
        class_2794 generator = class_7887.method_46817().method_46762(class_7924.field_41250).method_46747(class_5317.field_25050).comp_349()
                .method_45546().method_45514(dimension)
                .orElseThrow(() -> new IllegalArgumentException("No generator for " + dimension)).comp_1013();
        generator.method_59825();
        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int z = minChunkZ; z <= maxChunkZ; z++) generator.fillTerrain(world, world.standin$load(x, z));
        }
        int radius = class_9768.field_51900.method_60518(class_2806.field_12795).comp_2806();
        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int z = minChunkZ; z <= maxChunkZ; z++) generator.placeFeatures(world, seed, new class_1923(x, z), radius);
        }
    }

    private void fillTerrain(class_1937 world, class_2818 chunk) {
        class_1923 pos = chunk.method_12004();
        // One biome, sampled at the chunk's center column, fills every section, where the game
        // keeps a biome per 4x4x4 cell.
        class_6880<class_1959> biome = biomeSource.standin$biome(pos.method_8326() + 8, pos.method_8328() + 8);
        class_2826[] sections = chunk.method_12006();
        for (class_2826 section : sections) section.standin$setBiome(biome);
        int bottom = world.method_31607();
        int base = biome.method_40230().filter(class_7887.standin$WINDSWEPT_HILLS::equals).isPresent() ? 100 : 64;
        for (int x = pos.method_8326(); x < pos.method_8326() + 16; x++) {
            for (int z = pos.method_8328(); z < pos.method_8328() + 16; z++) {
                // Unlike the game's noise terrain, the surface is a base height (100 in windswept
                // hills, else 64) plus round(3 sin 0.2x + 3 cos 0.15z), capped at the world top;
                // at x 0, z 0 over a 64 base it is 64 + 3 = 67, so y 66 gets grass_block and y 64
                // and 65 get dirt.
                int surface = Math.min(bottom + world.method_31605(), base + (int) Math.round(3 * Math.sin(x * 0.2) + 3 * Math.cos(z * 0.15)));
                for (int y = bottom; y < surface; y++) {
                    class_2248 block = y == bottom ? class_2246.field_9987 : y < 0 ? class_2246.field_28888
                            : y < surface - 3 ? class_2246.field_10340 : class_7923.standin$block(y == surface - 1 ? "grass_block" : "dirt");
                    sections[world.method_31602(y)].method_12256(x & 15, y & 15, z & 15, block.method_9564(), false);
                }
            }
        }
    }

    private void placeFeatures(class_1937 world, long seed, class_1923 chunkPos, int radius) {
        class_2919 random = new class_2919(new class_6677(0L));
        long populationSeed = random.method_12661(seed, chunkPos.method_8326(), chunkPos.method_8328());
        class_2338 origin = new class_2338(chunkPos.method_8326(), world.method_31607(), chunkPos.method_8328());
        Set<class_6880<class_1959>> biomes = new LinkedHashSet<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (!world.method_8393(chunkPos.field_9181 + dx, chunkPos.field_9180 + dz)) continue;
                for (class_2826 section : world.method_8497(chunkPos.field_9181 + dx, chunkPos.field_9180 + dz).method_12006()) {
                    section.method_38294().method_39793(biomes::add);
                }
            }
        }
        class_5281 access = new class_5281() {
            @Override public int method_31607() { return world.method_31607(); }
            @Override public int method_31605() { return world.method_31605(); }
            @Override public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }
            @Override public class_6880<class_1959> method_23753(class_2338 pos) { return world.method_23753(pos); }
            @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
                int x = pos.method_10263() >> 4, z = pos.method_10260() >> 4;
                if (world.method_31606(pos) || !world.method_8393(x, z)
                        || Math.abs(x - chunkPos.field_9181) > radius || Math.abs(z - chunkPos.field_9180) > radius) return false;
                return world.method_8501(pos, state);
            }
        };
        for (int step = 0; step < indexedFeatures.size(); step++) {
            class_7510.class_6827 stepFeatures = indexedFeatures.get(step);
            Set<Integer> indexes = new TreeSet<>();
            for (class_6880<class_1959> biome : biomes) {
                List<class_6885<class_6796>> lists = method_44216(biome).method_30983();
                if (step >= lists.size()) continue;
                lists.get(step).method_40239().forEach(entry -> {
                    int index = stepFeatures.comp_304().applyAsInt(entry.comp_349());
                    if (index >= 0 && index < stepFeatures.comp_303().size()) indexes.add(index);
                });
            }
            for (int index : indexes) {
                random.method_12664(populationSeed, index, step);
                stepFeatures.comp_303().get(index).method_39650(access, this, random, origin);
            }
        }
    }
}

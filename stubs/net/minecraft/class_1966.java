/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** BiomeSource: the biomes of a dimension and which one is where. */
public class class_1966 {
    private final List<class_6880<class_1959>> biomes;

    public class_1966(List<class_6880<class_1959>> biomes) { this.biomes = List.copyOf(biomes); }

    public Set<class_6880<class_1959>> method_28443() { return Collections.unmodifiableSet(new LinkedHashSet<>(biomes)); }
    /** The biome of a column: squares of 64 blocks, taking the biomes in turn. */
    public class_6880<class_1959> standin$biome(int blockX, int blockZ) {
        return biomes.get(Math.floorMod((blockX >> 6) + (blockZ >> 6), biomes.size()));
    }
}

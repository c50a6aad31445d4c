/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Collections;
import java.util.List;

/** PlacementModifier: turns one position into zero or more, with the random it is given. */
public interface class_6797 {
    List<class_2338> standin$positions(class_5281 world, class_2794 generator, class_6796 feature, class_5819 random, class_2338 pos);

    /** The position, count times. */
    static class_6797 standin$count(int count) { return (world, generator, feature, random, pos) -> Collections.nCopies(count, pos); }
    /** A random column in the chunk. */
    static class_6797 standin$square() {
        return (world, generator, feature, random, pos) -> {
            int dx = random.method_43048(16), dz = random.method_43048(16);
            return List.of(pos.method_10069(dx, 0, dz));
        };
    }
    /** A y picked evenly from minY to maxY. */
    static class_6797 standin$uniformHeight(int minY, int maxY) {
        return (world, generator, feature, random, pos) ->
                List.of(new class_2338(pos.method_10263(), minY + random.method_43048(maxY - minY + 1), pos.method_10260()));
    }
    /** Keeps the position only where the biome there lists the feature. */
    static class_6797 standin$biome() {
        return (world, generator, feature, random, pos) ->
                generator.method_44216(world.method_23753(pos)).method_38105(feature) ? List.of(pos) : List.of();
    }
}

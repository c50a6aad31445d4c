/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/** PlacedFeatureIndexer: one ordered list of features per step, over all biomes, with each feature's index. */
public final class class_7510 {
    private class_7510() {}

    /** Features in the order first met, biome by biome; a feature not in a step has index -1. */
    public static <T> List<class_6827> method_44210(List<T> biomes, Function<T, List<class_6885<class_6796>>> stepsOf, boolean listInvalidBiomes) {
        List<LinkedHashSet<class_6796>> steps = new ArrayList<>();
        for (T biome : biomes) {
            List<class_6885<class_6796>> lists = stepsOf.apply(biome);
            for (int step = 0; step < lists.size(); step++) {
                while (steps.size() <= step) steps.add(new LinkedHashSet<>());
                LinkedHashSet<class_6796> features = steps.get(step);
                lists.get(step).method_40239().forEach(entry -> features.add(entry.comp_349()));
            }
        }
        List<class_6827> indexed = new ArrayList<>();
        for (LinkedHashSet<class_6796> features : steps) {
            List<class_6796> list = List.copyOf(features);
            Map<class_6796, Integer> indexes = new HashMap<>();
            for (int i = 0; i < list.size(); i++) indexes.put(list.get(i), i);
            indexed.add(new class_6827(list, feature -> indexes.getOrDefault(feature, -1)));
        }
        return indexed;
    }

    /** IndexedFeatures. */
    public record class_6827(List<class_6796> comp_303, ToIntFunction<class_6796> comp_304) {}
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * BuiltinRegistries: the built-in world generation of the stand-in: ore features, two overworld
 * biomes (plains, and windswept hills with emerald ore too) and the default world preset.
 */
public final class class_7887 {
    /**
     * Unlike the game's lookup, which holds every data-driven registry, this one holds only
     * configured features, biomes and world presets; asking it for any other registry throws.
     */
    private class_7887() {}
    /** The overworld feature list is one list per generation step; ores go in this one (underground ores). */
    private static final int STEPS = 11, ORE_STEP = 6;
    public static final class_5321<class_1959> standin$PLAINS = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "plains"));
    public static final class_5321<class_1959> standin$WINDSWEPT_HILLS = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "windswept_hills"));
    private static class_7225.class_7874 registries;

    public static synchronized class_7225.class_7874 method_46817() {
        if (registries == null) registries = build();
        return registries;
    }

    private static class_7225.class_7874 build() {
        class_7225.class_7226<class_2975<?, ?>> configured = new class_7225.class_7226<>(class_7924.field_41239);
        // ore, veins per chunk, lowest y, highest y, vein size
        Object[][] ores = {{"coal", 20, 0, 192, 17}, {"iron", 10, -24, 56, 9}, {"copper", 16, -16, 112, 10}, {"gold", 4, -64, 32, 9},
                {"redstone", 4, -64, 15, 8}, {"lapis", 2, -64, 64, 7}, {"diamond", 7, -64, 16, 8}, {"emerald", 24, -16, 128, 3}};
        List<class_6880<class_6796>> common = new ArrayList<>();
        class_6880<class_6796> emerald = null;
        for (Object[] ore : ores) {
            String name = (String) ore[0];
            class_3124 config = new class_3124(List.of(
                    new class_3124.class_5876(new class_3824(class_2246.field_10340), class_7923.standin$block(name + "_ore").method_9564()),
                    new class_3124.class_5876(new class_3824(class_2246.field_28888), class_7923.standin$block("deepslate_" + name + "_ore").method_9564())),
                    (Integer) ore[4]);
            class_6880<class_2975<?, ?>> feature = configured.standin$register("ore_" + name, new class_2975<>(new class_3122(), config));
            class_6880<class_6796> placed = class_6880.method_40223(new class_6796(feature, List.of(class_6797.standin$count((Integer) ore[1]),
                    class_6797.standin$square(), class_6797.standin$uniformHeight((Integer) ore[2], (Integer) ore[3]), class_6797.standin$biome())));
            if (name.equals("emerald")) emerald = placed;
            else common.add(placed);
        }
        List<class_6880<class_6796>> hillOres = new ArrayList<>(common);
        hillOres.add(emerald);

        class_7225.class_7226<class_1959> biomes = new class_7225.class_7226<>(class_7924.field_41236);
        class_6880<class_1959> plains = biomes.standin$register(standin$PLAINS.method_29177().method_12832(), new class_1959(settings(common)));
        class_6880<class_1959> hills = biomes.standin$register(standin$WINDSWEPT_HILLS.method_29177().method_12832(), new class_1959(settings(hillOres)));

        class_2794 overworld = new class_2794(new class_1966(List.of(plains, hills)));
        class_7225.class_7226<class_7145> presets = new class_7225.class_7226<>(class_7924.field_41250);
        presets.standin$register(class_5317.field_25050.method_29177().method_12832(),
                new class_7145(Map.of(class_7924.method_47518(class_1937.field_25179), new class_5363(overworld))));

        class_7225.class_7874 lookup = new class_7225.class_7874();
        lookup.standin$add(class_7924.field_41239, configured);
        lookup.standin$add(class_7924.field_41236, biomes);
        lookup.standin$add(class_7924.field_41250, presets);
        return lookup;
    }

    private static class_5485 settings(List<class_6880<class_6796>> ores) {
        // Every generation step except step 6 gets an empty list, so both biomes place ores and
        // nothing else, unlike the game's biomes.
        List<class_6885<class_6796>> steps = new ArrayList<>(Collections.nCopies(STEPS, class_6885.standin$of(List.of())));
        steps.set(ORE_STEP, class_6885.standin$of(ores));
        return new class_5485(steps);
    }
}

package pl.draberia.world;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import net.minecraft.class_11897;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2839;
import net.minecraft.class_2843;
import net.minecraft.class_2902;
import net.minecraft.class_2919;
import net.minecraft.class_2975;
import net.minecraft.class_3124;
import net.minecraft.class_3481;
import net.minecraft.class_3610;
import net.minecraft.class_4296;
import net.minecraft.class_5281;
import net.minecraft.class_5317;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_638;
import net.minecraft.class_6677;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7145;
import net.minecraft.class_7225;
import net.minecraft.class_7510;
import net.minecraft.class_7887;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9768;

import pl.draberia.DrabeRia;

public final class VanillaOrePredictor {
    private static final int MAX_CACHED_CHUNKS = 256;
    private static final int MAX_CACHED_ORES = 32_768;
    private static final int FEATURE_WRITE_RADIUS = class_9768.field_51900
            .method_60518(class_2806.field_12795)
            .comp_2806();

    private final class_638 world;
    private final long seed;
    private final class_2794 generator;
    private final class_7225.class_7226<class_1959> biomeRegistry;
    private final class_11897 palettesFactory;
    private final List<class_7510.class_6827> indexedFeatures;
    private final Set<class_2248> oreBlocks;

    private final LinkedHashMap<Long, Map<class_2338, class_2248>> cache =
            new LinkedHashMap<>(32, 0.75F, true);
    private int cachedOreCount;
    private int candidateFeatures;
    private int successfulFeatures;
    private int simulatedOreBlocks;
    private int lastChunkBiomes;
    private int lastChunkCandidates;
    private int lastChunkSuccesses;
    private int lastChunkBlocks;
    private int lastChunkBiomeChecks;
    private int lastChunkBiomeAllowed;
    private int lastChunkStoneReads;
    private int lastChunkWrites;
    private int restoredBaseOreBlocks;

    private class_6796 activeFeature;
    private class_1923 activeFeatureChunk;

    private VanillaOrePredictor(class_638 world, long seed, class_2794 generator,
                                class_7225.class_7226<class_1959> biomeRegistry) {
        this.world = world;
        this.seed = seed;
        this.generator = generator;
        this.biomeRegistry = biomeRegistry;
        this.palettesFactory = class_11897.method_74159(world.method_30349());

        generator.method_59825();
        this.indexedFeatures = class_7510.method_44210(
                new ArrayList<>(generator.method_12098().method_28443()),
                biome -> generator.method_44216(biome).method_30983(), true);

        Set<class_2248> blocks = new HashSet<>();
        for (class_7510.class_6827 step : indexedFeatures) {
            for (class_6796 placedFeature : step.comp_303()) {
                class_2975<?, ?> configured = placedFeature.comp_334().comp_349();
                if (configured.comp_333() instanceof class_3124 oreConfig) {
                    oreConfig.field_29063.stream()
                            .map(target -> target.field_29069.method_26204())
                            .filter(VanillaOrePredictor::isOreBlock)
                            .forEach(blocks::add);
                }
            }
        }
        this.oreBlocks = Set.copyOf(blocks);
    }

    public static VanillaOrePredictor create(class_638 world, long seed) {
        try {
            class_7225.class_7874 vanillaRegistries = class_7887.method_46817();
            class_7145 preset = vanillaRegistries
                    .method_46762(class_7924.field_41250)
                    .method_46747(class_5317.field_25050)
                    .comp_349();
            class_5321<class_5363> dimensionKey =
                    class_7924.method_47518(world.method_27983());
            class_5363 options = preset.method_45546().method_45514(dimensionKey).orElse(null);
            if (options == null) {
                DrabeRia.LOGGER.warn(
                        "SeedXray could not find default generator for dimension {}", dimensionKey);
                return null;
            }
            var biomeRegistry = vanillaRegistries.method_46762(class_7924.field_41236);
            return new VanillaOrePredictor(world, seed, options.comp_1013(), biomeRegistry);
        } catch (RuntimeException exception) {
            DrabeRia.LOGGER.warn(
                    "SeedXray could not initialize the vanilla ore predictor", exception);
            return null;
        }
    }

    public Map<class_2338, class_2248> predict(class_2818 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        long key = chunkPos.method_8324();
        Map<class_2338, class_2248> cached = cache.get(key);
        if (cached != null) return cached;

        Map<class_2338, class_2680> generatedStates = new HashMap<>();
        Map<class_2338, class_2248> generatedOres = new LinkedHashMap<>();
        Map<Long, class_2839> simulatedChunks = new HashMap<>();
        class_5281 access = createReadOnlyWorld(generatedStates, generatedOres, simulatedChunks);

        lastChunkBiomes = 0;
        lastChunkCandidates = 0;
        lastChunkSuccesses = 0;
        lastChunkBiomeChecks = 0;
        lastChunkBiomeAllowed = 0;
        lastChunkStoneReads = 0;
        lastChunkWrites = 0;

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int featureChunkX = chunkPos.field_9181 + dx;
                int featureChunkZ = chunkPos.field_9180 + dz;
                if (!world.method_8393(featureChunkX, featureChunkZ)) continue;

                class_2818 featureChunk = world.method_8497(featureChunkX, featureChunkZ);
                simulateOreFeatures(featureChunk, access, simulatedChunks);
            }
        }

        class_2839 simulatedChunk = simulatedChunks.get(key);
        Map<class_2338, class_2248> result = simulatedChunk == null
                ? Map.of() : collectOreBlocks(simulatedChunk);
        simulatedOreBlocks += result.size();
        lastChunkBlocks = result.size();
        cache.put(key, result);
        cachedOreCount += result.size();
        trimCache();
        return result;
    }

    private void simulateOreFeatures(class_2818 featureChunk, class_5281 access,
                                     Map<Long, class_2839> simulatedChunks) {
        class_1923 featureChunkPos = featureChunk.method_12004();
        class_2919 random = new class_2919(new class_6677(0L));
        long populationSeed = random.method_12661(seed,
                featureChunkPos.method_8326(), featureChunkPos.method_8328());
        class_2338 origin = new class_2338(featureChunkPos.method_8326(),
                world.method_31607(), featureChunkPos.method_8328());
        List<class_6880<class_1959>> chunkBiomes = biomesIn(featureChunk);
        lastChunkBiomes += chunkBiomes.size();

        for (int step = 0; step < indexedFeatures.size(); step++) {
            class_7510.class_6827 stepFeatures = indexedFeatures.get(step);

            Set<Integer> indexes = new TreeSet<>();
            for (class_6880<class_1959> biome : chunkBiomes) {
                List<class_6885<class_6796>> biomeFeatures =
                        generator.method_44216(biome).method_30983();
                if (step >= biomeFeatures.size()) continue;
                biomeFeatures.get(step).method_40239()
                        .map(class_6880::comp_349)
                        .forEach(feature -> {
                            int index = stepFeatures.comp_304().applyAsInt(feature);
                            if (index >= 0 && index < stepFeatures.comp_303().size()) {
                                indexes.add(index);
                            }
                        });
            }

            for (int index : indexes) {
                class_6796 placedFeature = stepFeatures.comp_303().get(index);
                if (!isOreFeature(placedFeature)) continue;

                candidateFeatures++;
                lastChunkCandidates++;
                activeFeature = placedFeature;
                activeFeatureChunk = featureChunkPos;
                random.method_12664(populationSeed, index, step);
                boolean placed = placedFeature.method_39650(
                        access, generator, random, origin);
                if (placed) {
                    successfulFeatures++;
                    lastChunkSuccesses++;
                }
            }
        }
        activeFeature = null;
        activeFeatureChunk = null;
    }

    private Map<class_2338, class_2248> collectOreBlocks(class_2839 chunk) {
        Map<class_2338, class_2248> ores = new LinkedHashMap<>();
        class_2826[] sections = chunk.method_12006();
        for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
            class_2826 section = sections[sectionIndex];
            if (section == null || section.method_38292()) continue;

            int sectionBottomY = chunk.method_31607() + sectionIndex * 16;
            int startX = chunk.method_12004().method_8326();
            int startZ = chunk.method_12004().method_8328();
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        class_2248 block = section.method_12254(x, y, z).method_26204();
                        if (oreBlocks.contains(block)) {
                            ores.put(new class_2338(startX + x, sectionBottomY + y, startZ + z), block);
                        }
                    }
                }
            }
        }
        return Map.copyOf(ores);
    }

    public String diagnostic() {
        return "ore features=" + candidateFeatures
                + ", placed=" + successfulFeatures
                + ", simulated blocks=" + simulatedOreBlocks
                + ", restored generated ore blocks=" + restoredBaseOreBlocks
                + ", last chunk biomes/features/placed/blocks=" + lastChunkBiomes + "/"
                + lastChunkCandidates + "/" + lastChunkSuccesses + "/" + lastChunkBlocks
                + ", biome checks/allowed=" + lastChunkBiomeChecks + "/" + lastChunkBiomeAllowed
                + ", stone reads/writes=" + lastChunkStoneReads + "/" + lastChunkWrites
                + ", step 6 order=" + featureOrder(6);
    }

    private String featureOrder(int stepIndex) {
        if (stepIndex < 0 || stepIndex >= indexedFeatures.size()) return "unavailable";

        List<class_6796> features = indexedFeatures.get(stepIndex).comp_303();
        List<String> order = new ArrayList<>(features.size());
        for (int index = 0; index < features.size(); index++) {
            class_6796 feature = features.get(index);
            String configuredId = feature.comp_334().method_40230()
                    .map(key -> key.method_29177().toString())
                    .orElse("unregistered");
            order.add(index + "=" + configuredId);
        }
        return order.toString();
    }

    private List<class_6880<class_1959>> biomesIn(class_2818 chunk) {
        Set<class_5321<class_1959>> biomeKeys = new LinkedHashSet<>();
        class_1923 center = chunk.method_12004();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int chunkX = center.field_9181 + dx;
                int chunkZ = center.field_9180 + dz;
                if (!world.method_8393(chunkX, chunkZ)) continue;

                class_2818 neighbor = world.method_8497(chunkX, chunkZ);
                for (class_2826 section : neighbor.method_12006()) {
                    if (section == null) continue;
                    section.method_38294()
                            .method_39793(entry -> entry.method_40230().ifPresent(biomeKeys::add));
                }
            }
        }
        List<class_6880<class_1959>> biomes = new ArrayList<>();
        for (class_5321<class_1959> biomeKey : biomeKeys) {
            biomes.add(biomeRegistry.method_46747(biomeKey));
        }
        return biomes;
    }

    private static boolean isOreFeature(class_6796 placedFeature) {
        class_2975<?, ?> configured = placedFeature.comp_334().comp_349();
        return configured.comp_333() instanceof class_3124 oreConfig
                && !oreConfig.field_29063.isEmpty();
    }

    private static boolean isOreBlock(class_2248 block) {
        class_2680 state = block.method_9564();
        return state.method_26164(class_3481.field_29193)
                || state.method_26164(class_3481.field_28988)
                || state.method_26164(class_3481.field_29195)
                || state.method_26164(class_3481.field_23062)
                || state.method_26164(class_3481.field_28990)
                || state.method_26164(class_3481.field_28991)
                || state.method_26164(class_3481.field_28989)
                || state.method_26164(class_3481.field_29194)
                || block == class_2246.field_10213
                || block == class_2246.field_22109;
    }

    private class_5281 createReadOnlyWorld(Map<class_2338, class_2680> generatedStates,
                                           Map<class_2338, class_2248> generatedOres,
                                           Map<Long, class_2839> simulatedChunks) {
        InvocationHandler handler =
                (proxy, method, args) -> invokeWorld(proxy, method, args,
                        generatedStates, generatedOres, simulatedChunks);
        return (class_5281) Proxy.newProxyInstance(class_5281.class.getClassLoader(),
                new Class<?>[]{class_5281.class}, handler);
    }

    private Object invokeWorld(Object proxy, Method method, Object[] args,
                               Map<class_2338, class_2680> generatedStates,
                               Map<class_2338, class_2248> generatedOres,
                               Map<Long, class_2839> simulatedChunks) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return switch (name) {
                case "toString" -> "SeedXrayReadOnlyWorld";
                case "hashCode" -> System.identityHashCode(proxy);
                case "equals" -> proxy == args[0];
                default -> null;
            };
        }

        if (name.equals("method_8320") && args != null && args.length == 1
                && args[0] instanceof class_2338 pos) {
            class_2680 state = simulatedBlockState(pos, generatedStates, simulatedChunks);
            if (state.method_27852(class_2246.field_10340)
                    || state.method_27852(class_2246.field_28888)
                    || state.method_27852(class_2246.field_10515)
                    || state.method_27852(class_2246.field_10471)) {
                lastChunkStoneReads++;
            }
            return state;
        }

        if (name.equals("method_8316") && args != null && args.length == 1
                && args[0] instanceof class_2338 fluidPos) {
            return simulatedBlockState(fluidPos, generatedStates, simulatedChunks)
                    .method_26227();
        }

        if (name.equals("method_23753") && args != null && args.length == 1
                && args[0] instanceof class_2338 biomePos) {
            class_6880<class_1959> worldBiome = world.method_23753(biomePos);
            class_5321<class_1959> biomeKey = worldBiome.method_40230().orElse(null);
            class_6880<class_1959> biome = biomeKey == null
                    ? worldBiome : biomeRegistry.method_46747(biomeKey);
            if (activeFeature != null) {
                lastChunkBiomeChecks++;
                if (generator.method_44216(biome).method_38105(activeFeature)) {
                    lastChunkBiomeAllowed++;
                }
            }
            return biome;
        }

        if (name.equals("method_8392") && args != null && args.length >= 2
                && args[0] instanceof Integer chunkX && args[1] instanceof Integer chunkZ) {
            return simulatedChunk(chunkX, chunkZ, simulatedChunks);
        }

        if (name.equals("method_31602") && args != null && args.length == 1
                && args[0] instanceof Integer y) {
            return world.method_31602(y);
        }

        if (name.equals("method_32890")) return world.method_32890();
        if ((name.equals("method_31601") || name.equals("method_31606")) && args != null && args.length == 1) {
            if (args[0] instanceof Integer y) return world.method_31601(y);
            if (args[0] instanceof class_2338 pos) return world.method_31606(pos);
        }
        if (name.equals("method_8624") && args != null && args.length == 3) {
            return world.method_8624((class_2902.class_2903) args[0],
                    (Integer) args[1], (Integer) args[2]);
        }
        if (name.equals("method_31607")) return world.method_31607();
        if (name.equals("method_31605")) return world.method_31605();
        if (name.equals("method_8615")) return world.method_8615();
        if (name.equals("method_8412")) return seed;
        if (name.equals("method_30349")) return world.method_30349();
        if (name.equals("method_45162")) return world.method_45162();
        if (name.equals("method_8621")) return world.method_8621();
        if (name.equals("method_8410")) return world;
        if (name.equals("method_8608")) return true;
        if (name.equals("method_8393") && args != null && args.length >= 2) {
            return world.method_8393((Integer) args[0], (Integer) args[1]);
        }
        if (name.equals("method_37368") && args != null && args.length == 1
                && args[0] instanceof class_2338 pos) {
            return isValidFeatureOrigin(pos);
        }
        if ((name.equals("method_8652") || name.equals("method_30092"))
                && args != null && args.length >= 2
                && args[0] instanceof class_2338 pos
                && args[1] instanceof class_2680 state) {
            if (!isValidFeatureWrite(pos)) return false;
            lastChunkWrites++;
            class_2338 immutable = pos.method_10062();
            generatedStates.put(immutable, state);
            generatedOres.put(immutable, state.method_26204());
            class_2839 chunk = simulatedChunk(immutable.method_10263() >> 4,
                    immutable.method_10260() >> 4, simulatedChunks);
            if (chunk != null) chunk.method_12010(immutable, state, 0);
            return true;
        }
        if (name.equals("method_16358") && args != null && args.length == 2
                && args[0] instanceof class_2338 pos
                && args[1] instanceof Predicate<?> predicate) {
            @SuppressWarnings("unchecked")
            Predicate<class_2680> statePredicate = (Predicate<class_2680>) predicate;
            return statePredicate.test((class_2680) invokeWorld(proxy,
                    methodFor("method_8320", class_2338.class),
                    new Object[]{pos}, generatedStates, generatedOres, simulatedChunks));
        }
        if (name.equals("method_35237") && args != null && args.length == 2
                && args[0] instanceof class_2338 pos
                && args[1] instanceof Predicate<?> predicate) {
            @SuppressWarnings("unchecked")
            Predicate<class_3610> statePredicate = (Predicate<class_3610>) predicate;
            class_2680 blockState = simulatedBlockState(pos, generatedStates, simulatedChunks);
            return statePredicate.test(blockState.method_26227());
        }

        return defaultValue(method.getReturnType());
    }

    private class_2680 simulatedBlockState(class_2338 pos,
                                           Map<class_2338, class_2680> generatedStates,
                                           Map<Long, class_2839> simulatedChunks) {
        class_2680 generated = generatedStates.get(pos);
        if (generated != null) return generated;
        class_2839 chunk = simulatedChunk(pos.method_10263() >> 4,
                pos.method_10260() >> 4, simulatedChunks);
        return chunk == null ? world.method_8320(pos) : chunk.method_8320(pos);
    }

    private boolean isValidFeatureWrite(class_2338 pos) {
        int chunkX = pos.method_10263() >> 4;
        int chunkZ = pos.method_10260() >> 4;
        return pos.method_10264() >= world.method_31607()
                && pos.method_10264() < world.method_31607() + world.method_31605()
                && world.method_8393(chunkX, chunkZ)
                && activeFeatureChunk != null
                && Math.abs(activeFeatureChunk.field_9181 - chunkX) <= FEATURE_WRITE_RADIUS
                && Math.abs(activeFeatureChunk.field_9180 - chunkZ) <= FEATURE_WRITE_RADIUS;
    }

    private boolean isValidFeatureOrigin(class_2338 pos) {
        int chunkX = pos.method_10263() >> 4;
        int chunkZ = pos.method_10260() >> 4;
        return activeFeatureChunk != null
                && Math.abs(activeFeatureChunk.field_9181 - chunkX) <= FEATURE_WRITE_RADIUS
                && Math.abs(activeFeatureChunk.field_9180 - chunkZ) <= FEATURE_WRITE_RADIUS;
    }

    private class_2839 simulatedChunk(int chunkX, int chunkZ,
                                      Map<Long, class_2839> simulatedChunks) {
        if (!world.method_8393(chunkX, chunkZ)) return null;
        long key = class_1923.method_8331(chunkX, chunkZ);
        return simulatedChunks.computeIfAbsent(key, ignored -> {
            class_2818 source = world.method_8497(chunkX, chunkZ);
            class_2826[] sections = new class_2826[source.method_12006().length];
            for (int index = 0; index < sections.length; index++) {
                class_2826 sourceSection = source.method_12006()[index];
                sections[index] = sourceSection == null ? null : sourceSection.method_61771();
            }
            restoreGeneratedOres(sections);
            return new class_2839(source.method_12004(), class_2843.field_12950,
                    sections, new class_4296(), new class_4296(), source.method_39460(),
                    palettesFactory, source.method_39299());
        });
    }

    private void restoreGeneratedOres(class_2826[] sections) {
        for (class_2826 section : sections) {
            if (section == null || section.method_38292()) continue;
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        class_2248 block = section.method_12254(x, y, z).method_26204();
                        if (!oreBlocks.contains(block)) continue;
                        section.method_12256(x, y, z, oreHostState(block), false);
                        restoredBaseOreBlocks++;
                    }
                }
            }
        }
    }

    private static class_2680 oreHostState(class_2248 oreBlock) {
        String path = class_7923.field_41175.method_10221(oreBlock).method_12832();
        if (path.startsWith("deepslate_")) return class_2246.field_28888.method_9564();
        if (oreBlock == class_2246.field_22109
                || oreBlock == class_2246.field_23077
                || oreBlock == class_2246.field_10213) {
            return class_2246.field_10515.method_9564();
        }
        return class_2246.field_10340.method_9564();
    }

    private static Method methodFor(String name, Class<?> parameter) {
        try {
            return class_5281.class.getMethod(name, parameter);
        } catch (NoSuchMethodException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0.0F;
        if (type == double.class) return 0.0D;
        return null;
    }

    private void trimCache() {
        while (cache.size() > MAX_CACHED_CHUNKS || cachedOreCount > MAX_CACHED_ORES) {
            Map.Entry<Long, Map<class_2338, class_2248>> eldest =
                    cache.entrySet().iterator().next();
            cachedOreCount -= eldest.getValue().size();
            cache.remove(eldest.getKey());
        }
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** GenerationSettings: a biome's placed features, one list per generation step. */
public final class class_5485 {
    private final List<class_6885<class_6796>> features;
    private final Set<class_6796> allowed = new HashSet<>();

    public class_5485(List<class_6885<class_6796>> features) {
        this.features = List.copyOf(features);
        for (class_6885<class_6796> step : features) step.method_40239().forEach(entry -> allowed.add(entry.comp_349()));
    }

    public List<class_6885<class_6796>> method_30983() { return features; }
    public boolean method_38105(class_6796 feature) { return allowed.contains(feature); }
}

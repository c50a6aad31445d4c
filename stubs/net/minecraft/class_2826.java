/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Arrays;
import java.util.function.Consumer;

/** ChunkSection: 16x16x16 block states and the biome of the section. */
public class class_2826 {
    private final class_2680[] states;
    private int nonAir;
    private class_6880<class_1959> biome;

    public class_2826(class_6880<class_1959> biome) {
        states = new class_2680[4096];
        Arrays.fill(states, class_2246.field_10124.method_9564());
        this.biome = biome;
    }

    private class_2826(class_2826 source) { states = source.states.clone(); nonAir = source.nonAir; biome = source.biome; }

    public boolean method_38292() { return nonAir == 0; }
    public class_2680 method_12254(int x, int y, int z) { return states[(y << 8) | (z << 4) | x]; }
    public class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock) {
        int index = (y << 8) | (z << 4) | x;
        class_2680 old = states[index];
        if (!old.method_26215()) nonAir--;
        if (!state.method_26215()) nonAir++;
        states[index] = state;
        return old;
    }
    public class_2826 method_61771() { return new class_2826(this); }
    public Container method_38294() { return new Container(); }
    public void standin$setBiome(class_6880<class_1959> biome) { this.biome = biome; }

    /** The section's biome palette (one biome per section here). */
    public final class Container {
        public void method_39793(Consumer<class_6880<class_1959>> action) { if (biome != null) action.accept(biome); }
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ChunkRandom: seeds its base random per chunk and per feature. */
public class class_2919 implements class_5819 {
    private final class_5819 base;

    public class_2919(class_5819 base) { this.base = base; }

    /** Seeds from the world seed and the chunk's lowest block corner; returns that population seed. */
    public long method_12661(long worldSeed, int blockX, int blockZ) {
        method_43052(worldSeed);
        long a = method_43055() | 1L, b = method_43055() | 1L;
        long populationSeed = (long) blockX * a + (long) blockZ * b ^ worldSeed;
        method_43052(populationSeed);
        return populationSeed;
    }
    /** Seeds for one feature: its index in its generation step, and the step. */
    public void method_12664(long populationSeed, int index, int step) { method_43052(populationSeed + index + 10000L * step); }

    @Override public void method_43052(long seed) { base.method_43052(seed); }
    @Override public int method_43048(int bound) { return base.method_43048(bound); }
    @Override public long method_43055() { return base.method_43055(); }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** CheckedRandom: a 48-bit linear congruential generator, the same numbers for the same seed. */
public class class_6677 implements class_5819 {
    private static final long MULTIPLIER = 0x5DEECE66DL, MASK = (1L << 48) - 1;
    private long seed;

    public class_6677(long seed) { this.seed = (seed ^ MULTIPLIER) & MASK; }

    @Override public void method_43052(long seed) { this.seed = (seed ^ MULTIPLIER) & MASK; }
    private int next(int bits) {
        seed = seed * MULTIPLIER + 11L & MASK;
        return (int) (seed >>> 48 - bits);
    }
    @Override public int method_43048(int bound) {
        if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
        return (int) ((long) next(31) * bound >>> 31);
    }
    @Override public long method_43055() { return ((long) next(32) << 32) + next(32); }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Util: the game's millisecond clock. The stand-in host may move it forward to skip waiting. */
public final class class_156 {
    private static volatile long skipped;
    private class_156() {}
    public static long method_658() { return System.nanoTime() / 1_000_000L + skipped; }
    public static void standin$skip(long millis) { skipped += millis; }
}

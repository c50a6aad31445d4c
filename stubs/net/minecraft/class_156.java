/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Util: the game's millisecond clock. In the stand-in it moves only as the host's script says (50 ms a tick). */
public final class class_156 {
    private static volatile long now = System.nanoTime() / 1_000_000L;
    private class_156() {}
    public static long method_658() { return now; }
    public static void standin$skip(long millis) { now += millis; }
}

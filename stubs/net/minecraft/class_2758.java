/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** IntProperty. */
public final class class_2758 extends class_2769<Integer> {
    public final int min, max;
    private class_2758(String name, int min, int max) { super(name); this.min = min; this.max = max; }
    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }
}

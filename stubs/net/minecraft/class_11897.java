/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** PalettesFactory: the stand-in's sections need no palettes. */
public final class class_11897 {
    private class_11897() {}
    public static class_11897 method_74159(class_7225.class_7874 registries) { return new class_11897(); }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Heightmap. */
public final class class_2902 {
    private class_2902() {}
    /** Heightmap.Type. */
    public enum class_2903 { field_13194, field_13197, field_13200, field_13203 }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.List;

/** Direction. */
public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    private final int x, y, z;
    class_2350(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10148() { return x; }
    public int method_10164() { return y; }
    public int method_10165() { return z; }
    public class_2338 method_62675() { return new class_2338(x, y, z); }
    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

    /** Direction.Type. */
    public static final class class_2353 {
        public static final List<class_2350> field_11062 = List.of(field_11043, field_11034, field_11035, field_11039);
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** RaycastContext. */
public class class_3959 {
    private final class_243 start, end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) { this.start = start; this.end = end; }
    public class_243 standin$start() { return start; }
    public class_243 standin$end() { return end; }

    /** ShapeType. */
    public enum class_3960 { field_17558, field_17559 }
    /** FluidHandling. */
    public enum class_242 { field_1348, field_1345, field_1347 }
}

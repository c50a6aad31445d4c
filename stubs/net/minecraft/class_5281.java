/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** StructureWorldAccess: the world a feature is placed in. */
public interface class_5281 extends class_5539 {
    class_2680 method_8320(class_2338 pos);
    /** Sets a block; false when the position may not be written. */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
    class_6880<class_1959> method_23753(class_2338 pos);
}

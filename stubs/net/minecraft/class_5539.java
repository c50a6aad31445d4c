/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** HeightLimitView. */
public interface class_5539 {
    int method_31607();
    int method_31605();
    default int method_32890() { return method_31605() >> 4; }
    default int method_31602(int y) { return (y >> 4) - (method_31607() >> 4); }
    default boolean method_31601(int y) { return y < method_31607() || y >= method_31607() + method_31605(); }
    default boolean method_31606(class_2338 pos) { return method_31601(pos.method_10264()); }
}

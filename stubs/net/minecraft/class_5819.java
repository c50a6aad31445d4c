/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Random: the calls world generation makes. */
public interface class_5819 {
    void method_43052(long seed);
    int method_43048(int bound);
    long method_43055();
}

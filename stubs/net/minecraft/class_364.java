/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Element: a widget of a screen that takes input and draws itself. */
public interface class_364 {
    default boolean method_25402(class_11909 click, boolean doubled) { return false; }
    default boolean method_25404(class_11908 input) { return false; }
    default boolean method_25400(class_11905 input) { return false; }
    default void method_25365(boolean focused) {}
    default boolean method_25370() { return false; }
    default void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
}

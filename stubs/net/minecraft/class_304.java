/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** KeyBinding: pressed while its key (or mouse button) is held. */
public class class_304 {
    private final int key;
    private boolean pressed;
    public class_304(int key) { this.key = key; }
    public int standin$key() { return key; }
    public boolean method_1434() { return pressed; }
    public void method_23481(boolean value) { pressed = value; }
}

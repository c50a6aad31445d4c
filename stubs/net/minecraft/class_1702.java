/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** HungerManager. */
public class class_1702 {
    private int food = 20;
    public int method_7586() { return food; }
    public void method_7580(int value) { food = value; }
}

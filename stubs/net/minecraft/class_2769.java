/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Property. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    protected class_2769(String name) { this.name = name; }
    public String method_11899() { return name; }
}

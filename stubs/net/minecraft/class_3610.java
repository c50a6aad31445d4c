/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** FluidState. */
public final class class_3610 {
    private final boolean empty;
    class_3610(boolean empty) { this.empty = empty; }
    public boolean method_15769() { return empty; }
}

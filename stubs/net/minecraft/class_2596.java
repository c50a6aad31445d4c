/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Packet. */
public interface class_2596 {
    /** A serverbound action of the stand-in (use, attack, break...), described in words. */
    record Action(String description) implements class_2596 {
        @Override public String toString() { return description; }
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** KeyInput. */
public record class_11908(int comp_4795, int comp_4796, int comp_4797) {}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** MouseInput: a button and the modifier keys held. */
public record class_11910(int comp_4801, int comp_4802) {}

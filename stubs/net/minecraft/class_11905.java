/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** CharInput. */
public record class_11905(int comp_4793, int comp_4794) {}

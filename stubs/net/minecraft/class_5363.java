/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** DimensionOptions: here only the chunk generator. */
public record class_5363(class_2794 comp_1013) {}

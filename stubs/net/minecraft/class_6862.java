/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** TagKey. */
public record class_6862<T>(class_2960 comp_327) {}

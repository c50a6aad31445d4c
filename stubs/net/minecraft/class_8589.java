/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** CommonPlayerSpawnInfo: the dimension and the hashed seed. */
public record class_8589(class_5321<class_1937> comp_1554, long comp_1555) {}

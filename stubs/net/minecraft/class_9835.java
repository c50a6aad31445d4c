/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** SetPlayerInventoryS2CPacket. */
public record class_9835(int comp_2891, class_1799 comp_2892) implements class_2596 {}

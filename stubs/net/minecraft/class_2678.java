/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** GameJoinS2CPacket. */
public record class_2678(int comp_1722, class_8589 comp_1727) implements class_2596 {}

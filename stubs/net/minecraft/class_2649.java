/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.List;

/** InventoryS2CPacket. */
public record class_2649(int comp_3837, int comp_3838, List<class_1799> comp_3839, class_1799 comp_3840) implements class_2596 {}

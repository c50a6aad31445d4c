/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

/** ClickSlotC2SPacket. */
public record class_2813(int comp_3971, int comp_3972, short comp_3973, byte comp_3974, class_1713 comp_3975,
                         Int2ObjectMap<class_10938> comp_3976, class_10938 comp_3977) implements class_2596 {
    @Override public String toString() {
        return "click slot " + comp_3973 + " button " + comp_3974 + " " + comp_3975.name() + " sync " + comp_3971 + " revision " + comp_3972 + " changed " + comp_3976.keySet();
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** EnchantingTableBlockEntity. */
public class class_2605 extends class_2586  {
    public class_2605(class_2338 pos, class_2680 state) { super(pos, state); }

}

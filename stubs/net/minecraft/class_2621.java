/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Arrays;

/** LootableContainerBlockEntity (chests, barrels, shulker boxes, hoppers, furnaces). */
public class class_2621 extends class_2586 implements class_1263 {
    public class_2621(class_2338 pos, class_2680 state) { super(pos, state); }
    private final class_1799[] stacks = new class_1799[27];
    { Arrays.fill(stacks, class_1799.field_8037); }
    @Override public int method_5439() { return stacks.length; }
    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
}

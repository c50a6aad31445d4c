/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Arrays;

/** PlayerInventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand. */
public class class_1661 implements class_1263 {
    private final class_1799[] stacks = new class_1799[41];
    private int selected;

    public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }

    @Override public int method_5439() { return stacks.length; }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037; }
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
    public int method_67532() { return selected; }
    public void method_61496(int slot) { if (slot >= 0 && slot < 9) selected = slot; }
}

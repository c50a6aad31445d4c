/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Slot: a place of an inventory in a screen handler, at x, y in its screen. */
public class class_1735 {
    private final class_1263 inventory;
    private final int index;
    public int field_7874;
    public final int field_7873, field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) { this.inventory = inventory; this.index = index; field_7873 = x; field_7872 = y; }
    public class_1799 method_7677() { return inventory.method_5438(index); }
    public void method_7673(class_1799 stack) { inventory.method_5447(index, stack); }
    public int method_34266() { return index; }
    public class_1263 standin$inventory() { return inventory; }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** PlayerScreenHandler with vanilla's slot ids: 0 result, 1-4 crafting, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand. */
public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(0);
        class_1263 crafting = new class_1661();
        method_7621(new class_1735(crafting, 0, 154, 28));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(crafting, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }
}

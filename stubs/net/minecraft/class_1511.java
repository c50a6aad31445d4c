/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** EndCrystalEntity. */
public class class_1511 extends class_1297 {
    public class_1511() { super("End Crystal", 2.0F, 2.0F); }
}

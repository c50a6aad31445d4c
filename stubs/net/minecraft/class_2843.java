/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** UpgradeData. */
public final class class_2843 {
    public static final class_2843 field_12950 = new class_2843();
    private class_2843() {}
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Items: the ones Flame Client names. */
public final class class_1802 {
    private class_1802() {}
    public static final class_1792 field_8162 = class_7923.standin$item("air");
    public static final class_1792 field_8288 = class_7923.standin$item("totem_of_undying");
    public static final class_1792 field_8301 = class_7923.standin$item("end_crystal");
    public static final class_1792 field_8801 = class_7923.standin$item("glowstone");
    public static final class_1792 field_8281 = class_7923.standin$item("obsidian");
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** WorldPresets. */
public final class class_5317 {
    private class_5317() {}
    public static final class_5321<class_7145> field_25050 = class_5321.method_29179(class_7924.field_41250, class_2960.method_60655("minecraft", "normal"));
}

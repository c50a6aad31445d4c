/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** BlockTags: the ore groups. */
public final class class_3481 {
    private class_3481() {}
    public static final class_6862<class_2248> field_29193 = tag("coal_ores");
    public static final class_6862<class_2248> field_28988 = tag("iron_ores");
    public static final class_6862<class_2248> field_29195 = tag("copper_ores");
    public static final class_6862<class_2248> field_23062 = tag("gold_ores");
    public static final class_6862<class_2248> field_28990 = tag("redstone_ores");
    public static final class_6862<class_2248> field_28991 = tag("lapis_ores");
    public static final class_6862<class_2248> field_28989 = tag("diamond_ores");
    public static final class_6862<class_2248> field_29194 = tag("emerald_ores");
    private static class_6862<class_2248> tag(String path) { return new class_6862<>(class_2960.method_60655("minecraft", path)); }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** RegistryKeys: the registries world generation reads. */
public final class class_7924 {
    private class_7924() {}
    public static final class_5321<class_2378<class_7145>> field_41250 = class_5321.method_29180(class_2960.method_60655("minecraft", "worldgen/world_preset"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(class_2960.method_60655("minecraft", "worldgen/biome"));
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = class_5321.method_29180(class_2960.method_60655("minecraft", "worldgen/configured_feature"));
    public static final class_5321<class_2378<class_5363>> field_41224 = class_5321.method_29180(class_2960.method_60655("minecraft", "dimension"));

    /** The dimension-options key of a world key (same id). */
    public static class_5321<class_5363> method_47518(class_5321<class_1937> key) { return key.standin$retype(field_41224); }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Blocks: the ones Flame Client names. */
public final class class_2246 {
    private class_2246() {}
    public static final class_2248 field_10124 = class_7923.standin$block("air");
    public static final class_2248 field_10340 = class_7923.standin$block("stone");
    public static final class_2248 field_28888 = class_7923.standin$block("deepslate");
    public static final class_2248 field_10515 = class_7923.standin$block("netherrack");
    public static final class_2248 field_10471 = class_7923.standin$block("end_stone");
    public static final class_2248 field_10540 = class_7923.standin$block("obsidian");
    public static final class_2248 field_22423 = class_7923.standin$block("crying_obsidian");
    public static final class_2248 field_9987 = class_7923.standin$block("bedrock");
    public static final class_2248 field_23152 = class_7923.standin$block("respawn_anchor");
    public static final class_2248 field_10213 = class_7923.standin$block("nether_quartz_ore");
    public static final class_2248 field_22109 = class_7923.standin$block("ancient_debris");
    public static final class_2248 field_23077 = class_7923.standin$block("nether_gold_ore");
}

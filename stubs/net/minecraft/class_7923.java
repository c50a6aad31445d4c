/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Map;
import java.util.Set;

/** Registries, filled with the blocks and items the stand-in world knows. */
public final class class_7923 {
    private class_7923() {}
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        // air, solid, replaceable, fluid, light
        block("air", true, false, true, false, 0);
        for (String id : new String[]{"stone", "deepslate", "netherrack", "end_stone", "granite", "diorite", "andesite", "tuff",
                "dirt", "grass_block", "sand", "gravel", "oak_planks", "oak_log", "cobblestone", "glass", "obsidian", "crying_obsidian",
                "bedrock", "basalt", "blackstone", "stone_bricks", "crafting_table"}) block(id, false, true, false, false, 0);
        block("short_grass", false, false, true, false, 0);
        block("water", false, false, true, true, 0);
        block("lava", false, false, true, true, 15);
        // In the game, lantern gives light 15, and soul_torch and soul_lantern give 10; here each
        // of the six gives 14.
        for (String id : new String[]{"torch", "wall_torch", "soul_torch", "lantern", "soul_lantern", "end_rod"}) block(id, false, false, false, false, 14);
        block("candle", false, false, false, false, 3);
        // redstone_lamp gives 15 here even though the game's unlit lamp gives 0.
        for (String id : new String[]{"glowstone", "sea_lantern", "shroomlight", "jack_o_lantern", "redstone_lamp"}) block(id, false, true, false, false, 15);
        // In the game, soul_campfire gives 10, not 15.
        for (String id : new String[]{"campfire", "soul_campfire"}) block(id, false, false, false, false, 15);
        for (String id : new String[]{"chest", "trapped_chest", "barrel", "shulker_box", "hopper", "furnace", "blast_furnace", "smoker",
                "dispenser", "dropper", "ender_chest", "beacon", "enchanting_table", "red_bed"}) block(id, false, true, false, false, 0);
        String[][] ores = {{"coal", "coal_ores"}, {"iron", "iron_ores"}, {"copper", "copper_ores"}, {"gold", "gold_ores"},
                {"redstone", "redstone_ores"}, {"lapis", "lapis_ores"}, {"diamond", "diamond_ores"}, {"emerald", "emerald_ores"}};
        for (String[] ore : ores) {
            class_6862<class_2248> tag = new class_6862<>(class_2960.method_60655("minecraft", ore[1]));
            register(ore[0] + "_ore", new class_2248(false, true, false, false, 0, Set.of(tag), Map.of()));
            register("deepslate_" + ore[0] + "_ore", new class_2248(false, true, false, false, 0, Set.of(tag), Map.of()));
        }
        register("nether_gold_ore", new class_2248(false, true, false, false, 0, Set.of(new class_6862<>(class_2960.method_60655("minecraft", "gold_ores"))), Map.of()));
        block("nether_quartz_ore", false, true, false, false, 0);
        block("ancient_debris", false, true, false, false, 0);
        register("respawn_anchor", new class_4969());

        item("air", new class_1792(0));
        item("totem_of_undying", new class_1792(0));
        item("end_crystal", new class_1792(0));
        item("golden_apple", new class_1792(32));
        // Every block except air and the fluids gets a block item of the same id, so wall_torch
        // has an item here, which the game does not register.
        for (class_2960 id : field_41175.method_10235()) {
            class_2248 block = field_41175.method_63535(id);
            if (!block.standin$air && !block.standin$fluid) item(id.method_12832(), new class_1747(block));
        }
    }

    private static void block(String id, boolean air, boolean solid, boolean replaceable, boolean fluid, int light) {
        register(id, new class_2248(air, solid, replaceable, fluid, light, Set.of(), Map.of()));
    }

    private static void register(String id, class_2248 block) { field_41175.standin$register(class_2960.method_60655("minecraft", id), block); }

    private static class_1792 item(String id, class_1792 item) { return field_41178.standin$register(class_2960.method_60655("minecraft", id), item); }

    public static class_2248 standin$block(String id) {
        class_2248 block = field_41175.method_63535(class_2960.method_60654(id));
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        return block;
    }

    public static class_1792 standin$item(String id) {
        class_1792 item = field_41178.method_63535(class_2960.method_60654(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }
}

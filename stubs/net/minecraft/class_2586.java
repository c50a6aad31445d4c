/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** BlockEntity; the stand-in world makes one for each block that has one. */
public class class_2586 {
    private final class_2338 pos;
    private final class_2680 state;

    public class_2586(class_2338 pos, class_2680 state) { this.pos = pos; this.state = state; }
    public class_2338 method_11016() { return pos; }
    public class_2680 method_11010() { return state; }

    static class_2586 standin$create(class_2338 pos, class_2680 state) {
        String id = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
        return switch (id) {
            case "chest", "trapped_chest", "barrel", "shulker_box", "hopper", "furnace", "blast_furnace", "smoker", "dispenser", "dropper" -> new class_2621(pos, state);
            case "ender_chest" -> new class_2611(pos, state);
            case "beacon" -> new class_2580(pos, state);
            case "enchanting_table" -> new class_2605(pos, state);
            case "red_bed" -> new class_2587(pos, state);
            default -> null;
        };
    }
}

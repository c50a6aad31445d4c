/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/** ClientPlayerInteractionManager: does each action in the world and tells the server. */
public class class_636 {
    private final class_310 client;
    private final class_634 handler;

    public class_636(class_310 client, class_634 handler) { this.client = client; this.handler = handler; }

    private void send(String action) { handler.method_52787(new class_2596.Action(action)); }

    private class_1799 stack(class_1657 player, class_1268 hand) { return hand == class_1268.field_5808 ? player.method_6047() : player.method_6079(); }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        send("use block " + hit.method_17777() + " " + hit.method_17780().name() + " " + hand.name());
        class_638 world = client.field_1687;
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = stack(player, hand);
        if (state.method_27852(class_2246.field_23152)) {
            int charges = state.method_11654(class_4969.field_23153);
            if (stack.method_31574(class_1802.field_8801) && charges < 4) {
                world.method_8501(pos, state.method_11657(class_4969.field_23153, charges + 1));
                stack.method_7934(1);
                return class_1269.field_5812;
            }
            if (charges > 0 && hand == class_1268.field_5808) {
                // Outside the nether the anchor is simply set to air, where Minecraft makes it
                // explode.
                if (!world.method_75728().method_75697(class_12206.field_63757, pos)) world.method_8501(pos, class_2246.field_10124.method_9564());
                return class_1269.field_5812;
            }
            if (!stack.method_31574(class_1802.field_8801)) return class_1269.field_5811;
        }
        if (stack.method_31574(class_1802.field_8301)) {
            class_2338 above = pos.method_10084();
            if ((state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_9987)) && world.method_22347(above)
                    && world.method_8335(null, new class_238(above).method_1014(0.5)).isEmpty()) {
                // The crystal is spawned in the client world at once, while in Minecraft only the
                // server spawns it.
                class_1511 crystal = new class_1511();
                crystal.method_5814(above.method_10263() + 0.5, above.method_10264(), above.method_10260() + 0.5);
                world.standin$spawn(crystal);
                stack.method_7934(1);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }
        if (stack.method_7909() instanceof class_1747 item) {
            class_2338 target = state.method_45474() ? pos : pos.method_10093(hit.method_17780());
            if (!world.method_8320(target).method_45474() || !world.method_8335(null, new class_238(target)).isEmpty()) return class_1269.field_5811;
            // The default state is placed, without the facing and other properties Minecraft picks
            // from the click.
            world.method_8501(target, item.method_7711().method_9564());
            standin$blockSound(target, "place");
            stack.method_7934(1);
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }

    public boolean method_2910(class_2338 pos, class_2350 direction) {
        send("start breaking " + pos + " " + direction.name());
        if (client.field_1724.method_68878()) method_2899(pos);
        return true;
    }

    public boolean method_2902(class_2338 pos, class_2350 direction) {
        // This only sends the action, so no breaking progress builds up, whereas Minecraft adds
        // progress each tick and breaks the block when it is full.
        send("continue breaking " + pos);
        return true;
    }

    public boolean method_2899(class_2338 pos) {
        send("break " + pos);
        standin$blockSound(pos, "break");
        // The block always becomes air, where Minecraft leaves the block's fluid, such as water
        // from a waterlogged block.
        return client.field_1687.method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** As the game does on the client: the block's sound group plays at the block's centre (a break before the block goes). */
    private void standin$blockSound(class_2338 pos, String event) {
        String id = class_7923.field_41175.method_10221(client.field_1687.method_8320(pos).method_26204()).method_12832();
        String group = switch (id) {
            case "oak_planks", "oak_log", "chest", "trapped_chest", "barrel", "crafting_table", "torch", "wall_torch", "soul_torch", "campfire", "soul_campfire", "red_bed", "jack_o_lantern" -> "wood";
            case "glass", "glowstone", "sea_lantern", "redstone_lamp", "beacon" -> "glass";
            case "dirt", "gravel" -> "gravel";
            case "grass_block", "short_grass" -> "grass";
            case "sand", "netherrack", "tuff", "basalt", "ancient_debris", "lantern", "candle" -> id;
            case "soul_lantern" -> "lantern";
            case "hopper" -> "metal";
            default -> id.startsWith("deepslate") ? "deepslate" : "stone";
        };
        client.method_1483().method_4873(new class_1102(class_2960.method_60655("minecraft", "block." + group + "." + event), class_3419.field_15245,
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, false, false));
    }

    public void method_2925() { send("abort breaking"); }

    public void method_2918(class_1657 player, class_1297 target) {
        send("attack " + target.method_5477().getString() + " at " + target.method_24515());
        // Damage and removal are applied on the client at once, where Minecraft leaves them to the
        // server.
        if (target instanceof class_1511) target.method_5650();
        else if (target instanceof class_1657 other) { other.method_6033(other.method_6032() - 1); other.field_6235 = 10; }
    }

    public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
        send("interact " + entity.method_5477().getString() + " " + hand.name());
        return class_1269.field_5814;
    }

    public class_1269 method_2917(class_1657 player, class_1297 entity, class_3966 hit, class_1268 hand) {
        send("interact at " + entity.method_5477().getString() + " " + hand.name());
        return class_1269.field_5814;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        if (stack(player, hand).method_7935(player) <= 0) return class_1269.field_5814;
        send("use item " + hand.name());
        ((class_1657) player).standin$setUsingItem(true);
        return class_1269.field_5812;
    }

    public void method_2897(class_1657 player) {
        send("stop using item");
        player.standin$setUsingItem(false);
    }

    /** Clicks a slot as vanilla does (PICKUP and SWAP) and sends the click with the stacks it changed. */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        class_1703 handler = player.field_7512;
        if (syncId != handler.field_7763) return;
        Int2ObjectOpenHashMap<class_10938> changed = new Int2ObjectOpenHashMap<>();
        class_1799[] before = new class_1799[handler.field_7761.size()];
        for (int i = 0; i < before.length; i++) before[i] = handler.field_7761.get(i).method_7677();
        if (slotId >= 0 && slotId < before.length) {
            class_1735 slot = handler.method_7611(slotId);
            if (action == class_1713.field_7791) {
                class_1661 inventory = player.method_31548();
                class_1799 other = inventory.method_5438(button);
                inventory.method_5447(button, slot.method_7677());
                slot.method_7673(other);
            } else if (action == class_1713.field_7790) {
                class_1799 cursor = handler.method_34255();
                // Cursor and slot always swap whole stacks, whatever the button, while Minecraft
                // merges equal items and moves half or one on a right click.
                handler.method_34254(slot.method_7677());
                slot.method_7673(cursor);
            }
        }
        for (int i = 0; i < before.length; i++) if (before[i] != handler.field_7761.get(i).method_7677()) changed.put(i, class_10938.standin$of(handler.field_7761.get(i).method_7677()));
        this.handler.method_52787(new class_2813(syncId, handler.method_37421(), (short) slotId, (byte) button, action, changed, class_10938.standin$of(handler.method_34255())));
    }
}

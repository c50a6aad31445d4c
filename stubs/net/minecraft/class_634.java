/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** ClientPlayNetworkHandler: sends to the connection, applies what the server sends. */
public class class_634 {
    private final class_310 client;
    private final Consumer<class_2596> connection;
    private final Map<UUID, class_640> playerList = new HashMap<>();

    public class_634(class_310 client, Consumer<class_2596> connection) { this.client = client; this.connection = connection; }

    public void method_52787(class_2596 packet) { connection.accept(packet); }

    public class_640 method_2871(UUID id) { return playerList.get(id); }

    /** Joins the world the packet names, with the local player in it. */
    public void method_11120(class_2678 packet) {
        class_5321<class_1937> key = packet.comp_1727().comp_1554();
        // Every key but the nether gets -64 to 384, the End included, while Minecraft takes the
        // bounds from the dimension type.
        class_638 world = key.equals(class_1937.field_25180) ? new class_638(key, 0, 256) : new class_638(key, -64, 384);
        class_746 player = new class_746(client.field_1724 != null ? client.field_1724.method_5477().getString() : "Player");
        world.standin$spawn(player);
        client.field_1724 = player;
        client.field_1761 = new class_636(client, this);
        playerList.clear();
        playerList.put(player.method_5667(), new class_640());
        client.method_1481(world);
    }

    public void method_11109(class_2653 packet) {
        class_746 player = client.field_1724;
        if (packet.method_11452() == -1) player.field_7512.method_34254(packet.method_11449());
        else if (packet.method_11452() == player.field_7512.field_7763 && packet.method_11450() >= 0 && packet.method_11450() < player.field_7512.field_7761.size()) {
            player.field_7512.method_37420(packet.method_37439());
            player.field_7512.method_7611(packet.method_11450()).method_7673(packet.method_11449());
        }
    }

    public void method_11153(class_2649 packet) {
        class_746 player = client.field_1724;
        // An id of 0 is dropped while another handler is open, where Minecraft writes it to the
        // player's own inventory handler.
        if (packet.comp_3837() != player.field_7512.field_7763) return;
        player.field_7512.method_37420(packet.comp_3838());
        for (int i = 0; i < packet.comp_3839().size(); i++) player.field_7512.method_7611(i).method_7673(packet.comp_3839().get(i));
        player.field_7512.method_34254(packet.comp_3840());
    }

    public void method_61188(class_9835 packet) { client.field_1724.method_31548().method_5447(packet.comp_2891(), packet.comp_2892()); }
}

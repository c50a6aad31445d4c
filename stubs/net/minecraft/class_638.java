/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** ClientWorld. */
public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key, int bottomY, int height) { super(key, bottomY, height); }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) if (entity instanceof class_1657 player) players.add(player);
        return players;
    }

    /** Respawn anchors work in the nether only. */
    public class_12206.Access method_75728() { return new class_12206.Access(method_27983().equals(field_25180)); }
}

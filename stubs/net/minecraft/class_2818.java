/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** WorldChunk. */
public class class_2818 {
    private final class_1937 world;
    private final class_1923 pos;
    private final class_2826[] sections;
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    public class_2818(class_1937 world, class_1923 pos, class_6880<class_1959> biome) {
        this.world = world;
        this.pos = pos;
        sections = new class_2826[world.method_32890()];
        for (int i = 0; i < sections.length; i++) sections[i] = new class_2826(biome);
    }

    public class_1923 method_12004() { return pos; }
    public class_2826[] method_12006() { return sections; }
    public int method_31607() { return world.method_31607(); }
    public Map<class_2338, class_2586> method_12214() { return blockEntities; }
    public class_5539 method_39460() { return world; }
    public Object method_39299() { return null; }

    public class_2680 method_8320(class_2338 p) {
        int index = world.method_31602(p.method_10264());
        if (index < 0 || index >= sections.length) return class_2246.field_10124.method_9564();
        return sections[index].method_12254(p.method_10263() & 15, p.method_10264() & 15, p.method_10260() & 15);
    }

    public void standin$set(class_2338 p, class_2680 state) {
        int index = world.method_31602(p.method_10264());
        if (index < 0 || index >= sections.length) return;
        sections[index].method_12256(p.method_10263() & 15, p.method_10264() & 15, p.method_10260() & 15, state, false);
        // Block entities come from a fixed table of block ids, not from the block itself, and the
        // old one at the position is dropped even when the same block is set again.
        blockEntities.remove(p);
        class_2586 entity = class_2586.standin$create(p, state);
        if (entity != null) blockEntities.put(p, entity);
    }
}

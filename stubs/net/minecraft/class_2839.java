/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ProtoChunk: a chunk being generated, over the given sections. */
public class class_2839 {
    private final class_1923 pos;
    private final class_2826[] sections;
    private final class_5539 heightLimitView;

    public class_2839(class_1923 pos, class_2843 upgradeData, class_2826[] sections, class_4296 blockTicks, class_4296 fluidTicks,
                      class_5539 heightLimitView, class_11897 palettesFactory, Object blendingData) {
        this.pos = pos;
        this.sections = sections;
        this.heightLimitView = heightLimitView;
    }

    public class_2826[] method_12006() { return sections; }
    public int method_31607() { return heightLimitView.method_31607(); }
    public class_1923 method_12004() { return pos; }

    public class_2680 method_8320(class_2338 p) {
        class_2826 section = section(p);
        return section == null ? class_2246.field_10124.method_9564() : section.method_12254(p.method_10263() & 15, p.method_10264() & 15, p.method_10260() & 15);
    }
    /** Sets a block; returns the old state, or null outside the chunk's height. */
    public class_2680 method_12010(class_2338 p, class_2680 state, int flags) {
        class_2826 section = section(p);
        return section == null ? null : section.method_12256(p.method_10263() & 15, p.method_10264() & 15, p.method_10260() & 15, state, false);
    }
    private class_2826 section(class_2338 p) {
        int index = heightLimitView.method_31602(p.method_10264());
        return index < 0 || index >= sections.length ? null : sections[index];
    }
}

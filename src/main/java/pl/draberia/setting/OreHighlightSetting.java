package pl.draberia.setting;

import net.minecraft.class_2248;

public final class OreHighlightSetting extends Setting<OreHighlightSetting.Value> {
    public record Value(boolean enabled, int colorIndex) {}

    private static final int[] COLORS = {
        0xFFFF5B63, 0xFFFF984F, 0xFFFFD166, 0xFFB8E986, 0xFF50CF72,
        0xFF43D9C8, 0xFF4DAAFF, 0xFF6969FF, 0xFFB16BFF, 0xFFFF79CE,
        0xFFF3F0E9, 0xFF9299A3
    };

    private final class_2248 block;

    public OreHighlightSetting(String name, class_2248 block, boolean enabled, int colorIndex) {
        super(name, new Value(enabled, normalizeColorIndex(colorIndex)));
        this.block = block;
    }

    public class_2248 block() {
        return block;
    }

    public boolean isEnabled() {
        return value.enabled();
    }

    public int colorIndex() {
        return value.colorIndex();
    }

    public int color() {
        return COLORS[value.colorIndex()];
    }

    public void toggleEnabled() {
        set(new Value(!value.enabled(), value.colorIndex()));
    }

    public void cycleColor(int direction) {
        set(new Value(value.enabled(), normalizeColorIndex(value.colorIndex() + direction)));
    }

    @Override
    public void set(Value value) {
        if (value == null) return;
        super.set(new Value(value.enabled(), normalizeColorIndex(value.colorIndex())));
    }

    private static int normalizeColorIndex(int index) {
        return Math.floorMod(index, COLORS.length);
    }
}

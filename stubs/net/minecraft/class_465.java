/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** HandledScreen: the slots of a screen handler, 176x166, centred. */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2776, field_2800;
    protected class_1735 field_2787;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        field_2797 = handler;
    }

    @Override protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    public T method_17577() { return field_2797; }

    protected class_1735 method_64240(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            double sx = mouseX - field_2776 - slot.field_7873, sy = mouseY - field_2800 - slot.field_7872;
            if (sx >= -1 && sx < 17 && sy >= -1 && sy < 17) return slot;
        }
        return null;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(field_2776, field_2800, field_2776 + 176, field_2800 + 166, 0xFFC6C6C6);
        context.method_51433(field_22793, method_25440().getString(), field_2776 + 8, field_2800 + 6, 0xFF404040, false);
        field_2787 = method_64240(mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873, y = field_2800 + slot.field_7872;
            context.method_25294(x, y, x + 16, y + 16, slot == field_2787 ? 0xFFFFFFFF : 0xFF8B8B8B);
            if (!slot.method_7677().method_7960()) context.method_25294(x + 1, y + 1, x + 15, y + 15, standin$itemColor(slot.method_7677()));
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        class_1735 slot = method_64240(click.comp_4798(), click.comp_4799());
        if (slot == null || field_22787.field_1761 == null) return super.method_25402(click, doubled);
        // Every click goes out as PICKUP, while Minecraft also does shift quick-move, drag
        // splitting, double-click collect and throwing items clicked outside the window.
        field_22787.field_1761.method_2906(field_2797.field_7763, slot.field_7874, click.method_74245(), class_1713.field_7790, field_22787.field_1724);
        return true;
    }

    @Override public boolean method_25404(class_11908 input) {
        // The key is fixed to E, where Minecraft checks the inventory key binding, plus number
        // keys for hotbar swaps.
        if (input.comp_4795() == GLFW.GLFW_KEY_E) { method_25419(); return true; }
        return super.method_25404(input);
    }

    @Override public void method_25419() { field_22787.field_1724.method_7346(); }

    /** A colour per item, for the stand-in's slot drawing. */
    static int standin$itemColor(class_1799 stack) { return 0xFF000000 | (stack.method_7909().toString().hashCode() & 0xFFFFFF); }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** InGameHud: crosshair and hotbar. */
public class class_329 {
    private final class_310 client;
    public class_329(class_310 client) { this.client = client; }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        if (client.field_1690.field_1842 || client.field_1724 == null) return;
        int w = context.method_51421(), h = context.method_51443();
        context.method_25294(w / 2 - 4, h / 2, w / 2 + 5, h / 2 + 1, 0xFFFFFFFF);
        context.method_25294(w / 2, h / 2 - 4, w / 2 + 1, h / 2 + 5, 0xFFFFFFFF);
        int left = w / 2 - 91;
        context.method_25294(left, h - 22, left + 182, h, 0x90000000);
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (slot == client.field_1724.method_31548().method_67532()) context.method_25294(left + slot * 20, h - 22, left + slot * 20 + 22, h, 0xA0FFFFFF);
            // Each item is drawn as a flat coloured square here, not as its item icon as in the
            // game.
            if (!stack.method_7960()) context.method_25294(left + 3 + slot * 20, h - 19, left + 19 + slot * 20, h - 3, class_465.standin$itemColor(stack));
        }
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Mouse: cursor events from the window, look deltas in game, clicks, drags and scrolls on screens. */
public class class_312 {
    private final class_310 client;
    private double field_1795, field_1794;
    private double deltaX, deltaY;
    private int heldButton = -1;

    public class_312(class_310 client) { this.client = client; }

    public double method_68879(class_1041 window) { return field_1795 * window.method_4486() / window.method_4480(); }
    public double method_68883(class_1041 window) { return field_1794 * window.method_4502() / window.method_4507(); }
    public double standin$x() { return field_1795; }
    public double standin$y() { return field_1794; }

    public void method_1600(long window, double x, double y) {
        if (window != client.method_22683().method_4490()) return;
        double dx = x - field_1795, dy = y - field_1794;
        field_1795 = x;
        field_1794 = y;
        class_437 screen = client.field_1755;
        if (screen == null) {
            deltaX += dx;
            deltaY += dy;
        } else if (heldButton >= 0) {
            class_1041 w = client.method_22683();
            double scale = (double) w.method_4486() / w.method_4480();
            screen.method_25403(new class_11909(method_68879(w), method_68883(w), new class_11910(heldButton, 0)), dx * scale, dy * scale);
        }
    }

    public void method_1601(long window, class_11910 input, int action) {
        if (window != client.method_22683().method_4490()) return;
        class_437 screen = client.field_1755;
        class_1041 w = client.method_22683();
        if (screen != null) {
            class_11909 click = new class_11909(method_68879(w), method_68883(w), input);
            if (action == GLFW.GLFW_PRESS) { heldButton = input.comp_4801(); screen.method_25402(click, false); }
            else { heldButton = -1; screen.method_25406(click); }
            return;
        }
        for (class_304 binding : client.field_1690.standin$all()) if (binding.standin$key() == -1 - input.comp_4801()) binding.method_23481(action == GLFW.GLFW_PRESS);
        if (action == GLFW.GLFW_PRESS && input.comp_4801() == 0) client.standin$attackPressed();
    }

    public void method_1598(long window, double horizontal, double vertical) {
        if (window != client.method_22683().method_4490()) return;
        class_1041 w = client.method_22683();
        if (client.field_1755 != null) client.field_1755.method_25401(method_68879(w), method_68883(w), horizontal, vertical);
        else if (client.field_1724 != null) {
            class_1661 inventory = client.field_1724.method_31548();
            inventory.method_61496(Math.floorMod(inventory.method_67532() - (int) Math.signum(vertical), 9));
        }
    }

    /** Once a frame: turns the player by the cursor movement since the last frame. */
    public void method_1606(double timeDelta) {
        double dx = deltaX, dy = deltaY;
        deltaX = deltaY = 0;
        if (client.field_1755 != null || client.field_1724 == null || (dx == 0 && dy == 0)) return;
        // The raw cursor deltas are passed straight on, whereas the game first scales them by the
        // mouse sensitivity option.
        client.field_1724.method_5872(dx, dy);
    }
}

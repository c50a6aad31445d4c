/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

/** Keyboard: keys go to the open screen, or to the key bindings in game. */
public class class_309 {
    private final class_310 client;
    private final Set<Integer> held = new HashSet<>();

    public class_309(class_310 client) { this.client = client; }

    public boolean standin$held(int key) { return held.contains(key); }

    public void method_1466(long window, int action, class_11908 input) {
        if (window != client.method_22683().method_4490()) return;
        if (action == GLFW.GLFW_RELEASE) held.remove(input.comp_4795()); else held.add(input.comp_4795());
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (action != GLFW.GLFW_RELEASE) screen.method_25404(input);
            return;
        }
        for (class_304 binding : client.field_1690.standin$all()) if (binding.standin$key() == input.comp_4795()) binding.method_23481(action != GLFW.GLFW_RELEASE);
        if (action == GLFW.GLFW_PRESS && input.comp_4795() == GLFW.GLFW_KEY_E && client.field_1724 != null) client.method_1507(new class_490(client.field_1724));
        if (action == GLFW.GLFW_PRESS && input.comp_4795() == GLFW.GLFW_KEY_F1) client.field_1690.field_1842 = !client.field_1690.field_1842;
    }

    public void method_1457(long window, class_11905 input) {
        if (window == client.method_22683().method_4490() && client.field_1755 != null) client.field_1755.method_25400(input);
    }
}

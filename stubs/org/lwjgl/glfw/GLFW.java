/* Stand-in for LWJGL's GLFW binding (not LWJGL's code): the constants Flame Client uses, and a cursor that moves in the stand-in window. */
package org.lwjgl.glfw;

import net.minecraft.class_310;

public final class GLFW {
    private GLFW() {}
    public static final int GLFW_RELEASE = 0, GLFW_PRESS = 1, GLFW_REPEAT = 2;
    public static final int GLFW_MOD_CONTROL = 0x0002;
    public static final int GLFW_KEY_E = 69, GLFW_KEY_F = 70, GLFW_KEY_ESCAPE = 256, GLFW_KEY_ENTER = 257, GLFW_KEY_BACKSPACE = 259,
            GLFW_KEY_DELETE = 261, GLFW_KEY_END = 269, GLFW_KEY_F1 = 290, GLFW_KEY_F6 = 295, GLFW_KEY_KP_ENTER = 335,
            GLFW_KEY_LEFT_CONTROL = 341, GLFW_KEY_RIGHT_SHIFT = 344, GLFW_KEY_RIGHT_CONTROL = 345;

    /** Moves the cursor; as in GLFW, the window then reports the cursor event to the game's mouse. */
    public static void glfwSetCursorPos(long window, double x, double y) {
        class_310 client = class_310.method_1551();
        if (client != null && window == client.method_22683().method_4490()) client.field_1729.method_1600(window, x, y);
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** MatrixStack (one entry is enough here). */
public class class_4587 {
    private final Matrix4f matrix = new Matrix4f();
    public void method_22907(Quaternionf rotation) { matrix.rotate(rotation); }
    public Matrix4f standin$peek() { return matrix; }
}

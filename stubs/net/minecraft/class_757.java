/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** GameRenderer: a frame places the camera, takes the FOV, tilts the view while hurt and draws the hand. */
public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private float lastFov;
    private float lastTilt;
    private boolean handRendered;

    public class_757(class_310 client) { this.client = client; }

    public class_4184 method_19418() { return camera; }

    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) { return client.field_1690.standin$fov; }

    /** Rolls the view by up to 14 degrees while the player's hurt timer runs. */
    public void method_3198(class_4587 matrices, float tickDelta) {
        if (client.field_1724 == null || client.field_1724.field_6235 <= 0) return;
        float hurt = (client.field_1724.field_6235 - tickDelta) / 10.0F;
        float roll = (float) Math.sin(hurt * hurt * hurt * hurt * Math.PI) * 14.0F;
        matrices.method_22907(new Quaternionf().rotationZ((float) Math.toRadians(-roll)));
    }

    public void method_3172(float tickDelta, boolean translucent, Matrix4f matrix) { handRendered = true; }

    public void method_3192(class_9779 tickCounter, boolean tick, class_332 context) {
        float delta = tickCounter.method_60637(false);
        handRendered = false;
        if (client.field_1687 != null && client.field_1724 != null) {
            camera.method_19321(client.field_1687, client.field_1724, false, false, delta);
            lastFov = method_3196(camera, delta, true);
            class_4587 matrices = new class_4587();
            method_3198(matrices, delta);
            Matrix4f m = matrices.standin$peek();
            lastTilt = (float) Math.toDegrees(Math.atan2(m.m01(), m.m00()));
            method_3172(delta, false, new Matrix4f());
            client.field_1705.method_1753(context, tickCounter);
        }
    }

    public float standin$fov() { return lastFov; }
    public float standin$tilt() { return lastTilt; }
    public boolean standin$handRendered() { return handRendered; }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import org.joml.Quaternionf;

/** Camera: placed at the focused entity's eyes each frame. */
public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw, pitch;
    private final Quaternionf rotation = new Quaternionf();
    private boolean thirdPerson;

    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        // area and inverseView are ignored, and third person keeps the camera at the eyes, where
        // Minecraft pulls it back and flips it for the front view.
        this.thirdPerson = thirdPerson;
        class_243 at = focusedEntity.method_30950(tickDelta);
        method_19327(at.field_1352, at.field_1351 + focusedEntity.method_33571().field_1351 - focusedEntity.method_23318(), at.field_1350);
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
    }

    protected void method_19327(double x, double y, double z) { pos = new class_243(x, y, z); }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        rotation.rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180F), -pitch * ((float) Math.PI / 180F), 0.0F);
    }

    public boolean method_19333() { return thirdPerson; }
    public class_243 method_71156() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
    public Quaternionf method_23767() { return rotation; }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.UUID;

/** Entity: a position with the previous tick's for interpolation, a box, a look direction. */
public class class_1297 {
    private final float width, height;
    private class_243 pos = class_243.field_1353, lastPos = class_243.field_1353;
    private UUID uuid = UUID.randomUUID();
    private String name;
    /**
     * Entities start on the ground in this stub, while the game's entities start with the flag
     * false.
     */
    private boolean alive = true, sneaking, sprinting, onGround = true;
    public boolean field_5976;
    private float yaw, pitch;

    public class_1297(String name, float width, float height) { this.name = name; this.width = width; this.height = height; }

    public class_243 method_73189() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return class_2338.method_49638(pos); }
    public class_243 method_30950(float delta) { return lastPos.method_35590(pos, delta); }
    public class_243 method_33571() { return pos.method_1031(0, height * 0.85, 0); }
    public class_238 method_5829() { return new class_238(pos.field_1352 - width / 2, pos.field_1351, pos.field_1350 - width / 2, pos.field_1352 + width / 2, pos.field_1351 + height, pos.field_1350 + width / 2); }
    public double method_5858(class_1297 other) { return pos.method_1025(other.pos); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }
    public boolean method_5805() { return alive; }
    public void method_5650() { alive = false; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public UUID method_5667() { return uuid; }
    public boolean method_5715() { return sneaking; }
    public void standin$setSneaking(boolean value) { sneaking = value; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean value) { sprinting = value; }
    public boolean method_24828() { return onGround; }
    public void standin$setOnGround(boolean value) { onGround = value; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float value) { yaw = value; }
    public void method_36457(float value) { pitch = class_3532.method_15363(value, -90, 90); }
    /** Mouse look: 0.15 degrees per count. */
    public void method_5872(double dx, double dy) {
        method_36456(yaw + (float) (dx * 0.15));
        method_36457(pitch + (float) (dy * 0.15));
    }
    public class_243 method_5720() { return class_243.method_1030(pitch, yaw); }
    /**
     * This stub also resets the previous position, so interpolation gives the new position at
     * once; the game's setPosition leaves the previous one alone.
     */
    public void method_5814(double x, double y, double z) { lastPos = pos = new class_243(x, y, z); }
    /** Moves for one tick, keeping the previous position for interpolation. */
    public void standin$move(class_243 to) { lastPos = pos; pos = to; }
    public void standin$settle() { lastPos = pos; }
}

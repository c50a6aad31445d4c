/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** PlayerEntity: health, hunger, an inventory and its screen handler. */
public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;
    private float health = 20.0F, absorption;
    private boolean creative, spectator, usingItem;
    public int field_6235;

    public class_1657(String name) { super(name, 0.6F, 1.8F); }

    /** A player's eyes are 1.62 above its feet (1.27 sneaking), not at the 0.85 of its height that other entities use. */
    @Override public class_243 method_33571() { return method_73189().method_1031(0, method_5715() ? 1.27 : 1.62, 0); }
    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hunger; }
    public float method_6032() { return health; }
    public void method_6033(float value) {
        health = Math.max(0, value);
        if (health <= 0) method_5650();
    }
    public float method_6063() { return 20.0F; }
    public float method_6067() { return absorption; }
    public void method_6073(float value) { absorption = value; }
    public boolean method_7325() { return spectator; }
    public void standin$setSpectator(boolean value) { spectator = value; }
    public boolean method_68878() { return creative; }
    public void standin$setCreative(boolean value) { creative = value; }
    public boolean method_6115() { return usingItem; }
    public void standin$setUsingItem(boolean value) { usingItem = value; }
    public class_1799 method_6047() { return inventory.method_5438(inventory.method_67532()); }
    public class_1799 method_6079() { return inventory.method_5438(40); }
    public void method_6104(class_1268 hand) {}
    public double method_55754() { return 4.5; }
    public void method_7346() { field_7512 = field_7498; }
}

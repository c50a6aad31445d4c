/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ClientPlayerEntity: the local player, moved by its input each tick. */
public class class_746 extends class_1657 {
    public class_744 field_3913 = new class_744();
    private int swings;

    public class_746(String name) { super(name); }

    @Override public void method_6104(class_1268 hand) { swings++; }
    public int standin$swings() { return swings; }

    /** Vanilla's screen close: the client returns to the player's own screen handler. */
    @Override public void method_7346() {
        super.method_7346();
        class_310.method_1551().method_1507(null);
    }
}

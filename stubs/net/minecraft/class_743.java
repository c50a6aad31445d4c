/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** KeyboardInput: the movement keys read once per tick. */
public class class_743 extends class_744 {
    private final class_315 options;
    public class_743(class_315 options) { this.options = options; }

    public void method_3129() {
        field_54155 = new class_10185(options.field_1894.method_1434(), options.field_1881.method_1434(), options.field_1913.method_1434(),
                options.field_1849.method_1434(), options.field_1903.method_1434(), options.field_1832.method_1434(), options.field_1867.method_1434());
        float forward = (field_54155.forward() ? 1 : 0) - (field_54155.backward() ? 1 : 0);
        float sideways = (field_54155.left() ? 1 : 0) - (field_54155.right() ? 1 : 0);
        field_55868 = new class_241(sideways, forward);
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** EntityTrackingSoundInstance: follows its entity. */
public class class_1106 extends class_1102 {
    private final class_1297 field_5455;

    public class_1106(class_2960 id, class_3419 category, class_1297 entity, boolean repeat) {
        super(id, category, entity.method_23317(), entity.method_23318(), entity.method_23321(), repeat, false);
        field_5455 = entity;
    }

    @Override public double method_4784() { return field_5455.method_23317(); }
    @Override public double method_4779() { return field_5455.method_23318(); }
    @Override public double method_4778() { return field_5455.method_23321(); }
}

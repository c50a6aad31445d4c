/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** AbstractSoundInstance: a sound at a position. */
public class class_1102 implements class_1113 {
    protected final class_2960 field_5448;
    protected final class_3419 field_5447;
    protected double field_5439, field_5450, field_5449;
    protected boolean field_5446, field_5451;

    public class_1102(class_2960 id, class_3419 category, double x, double y, double z, boolean repeat, boolean relative) {
        field_5448 = id; field_5447 = category; field_5439 = x; field_5450 = y; field_5449 = z; field_5446 = repeat; field_5451 = relative;
    }

    @Override public class_2960 method_4775() { return field_5448; }
    @Override public class_3419 method_4774() { return field_5447; }
    @Override public boolean method_4786() { return field_5446; }
    @Override public boolean method_4787() { return field_5451; }
    @Override public double method_4784() { return field_5439; }
    @Override public double method_4779() { return field_5450; }
    @Override public double method_4778() { return field_5449; }
}

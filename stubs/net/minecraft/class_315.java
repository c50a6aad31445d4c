/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.List;

/** GameOptions: the key bindings the code reads, and whether the HUD is hidden (F1). */
public class class_315 {
    /** Mouse buttons are bound as negative codes: -1 left, -2 right. */
    public final class_304 field_1894 = new class_304(87), field_1881 = new class_304(83), field_1913 = new class_304(65),
            field_1849 = new class_304(68), field_1903 = new class_304(32), field_1832 = new class_304(340),
            field_1867 = new class_304(341), field_1904 = new class_304(-2), field_1886 = new class_304(-1);
    public boolean field_1842;
    public int standin$fov = 70;

    public List<class_304> standin$all() { return List.of(field_1894, field_1881, field_1913, field_1849, field_1903, field_1832, field_1867, field_1904, field_1886); }
}

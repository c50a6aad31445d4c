/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Map;
import java.util.Set;

/** RespawnAnchorBlock. */
public class class_4969 extends class_2248 {
    public static final class_2758 field_23153 = class_2758.method_11867("charges", 0, 4);
    public class_4969() { super(false, true, false, false, 0, Set.of(), Map.of(field_23153, 0)); }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Map;
import java.util.Set;

/** Block. */
public class class_2248 {
    final boolean standin$air, standin$solid, standin$replaceable, standin$fluid;
    final int standin$luminance;
    final Set<class_6862<class_2248>> standin$tags;
    private final class_2680 defaultState;

    public class_2248(boolean air, boolean solid, boolean replaceable, boolean fluid, int luminance,
                      Set<class_6862<class_2248>> tags, Map<class_2769<?>, Comparable<?>> properties) {
        standin$air = air; standin$solid = solid; standin$replaceable = replaceable; standin$fluid = fluid;
        standin$luminance = luminance; standin$tags = tags;
        defaultState = new class_2680(this, properties);
    }

    public class_2680 method_9564() { return defaultState; }
    /**
     * This stub gives the bare id; the game's Block writes it as Block{id}.
     */
    @Override public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}

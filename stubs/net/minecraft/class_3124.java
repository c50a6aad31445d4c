/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.List;

/** OreFeatureConfig: the ore state for each host rock, and the vein size. */
public class class_3124 implements class_3037 {
    public final List<class_5876> field_29063;
    public final int field_13723;

    public class_3124(List<class_5876> targets, int size) { field_29063 = List.copyOf(targets); field_13723 = size; }

    /** OreFeatureConfig.Target: the state placed where the rule test matches. */
    public static class class_5876 {
        public final class_3825 field_29068;
        public final class_2680 field_29069;
        public class_5876(class_3825 target, class_2680 state) { field_29068 = target; field_29069 = state; }
    }
}

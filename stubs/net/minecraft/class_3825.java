/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** RuleTest: which block states a feature may replace. */
public abstract class class_3825 {
    public abstract boolean method_16768(class_2680 state, class_5819 random);
}

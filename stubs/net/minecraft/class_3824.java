/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** BlockMatchRuleTest: matches one block. */
public class class_3824 extends class_3825 {
    private final class_2248 block;
    public class_3824(class_2248 block) { this.block = block; }
    @Override public boolean method_16768(class_2680 state, class_5819 random) { return state.method_27852(block); }
}

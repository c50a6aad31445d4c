/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** BlockItem. */
public class class_1747 extends class_1792 {
    private final class_2248 block;
    public class_1747(class_2248 block) { super(0); this.block = block; }
    public class_2248 method_7711() { return block; }
}

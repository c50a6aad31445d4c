/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ActionResult. */
public enum class_1269 {
    field_5812(true), field_5811(false), field_5814(false);
    private final boolean accepted;
    class_1269(boolean accepted) { this.accepted = accepted; }
    public boolean method_23665() { return accepted; }
}

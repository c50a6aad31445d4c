/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** RenderTickCounter. */
public class class_9779 {
    private final float progress;
    public class_9779(float progress) { this.progress = progress; }
    public float method_60637(boolean ignoreFreeze) { return progress; }
}

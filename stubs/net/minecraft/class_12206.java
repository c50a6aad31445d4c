/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** An environment attribute: a per-dimension rule such as where respawn anchors work. */
public final class class_12206<T> {
    /** Respawn anchors work (they set the spawn point instead of exploding). */
    public static final class_12206<Boolean> field_63757 = new class_12206<>();

    private class_12206() {}

    /** The attributes of one world. */
    public static final class Access {
        private final boolean anchorsWork;
        public Access(boolean anchorsWork) { this.anchorsWork = anchorsWork; }
        public boolean method_75697(class_12206<Boolean> attribute, class_2338 pos) { return attribute == field_63757 && anchorsWork; }
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ChunkStatus. */
public final class class_2806 {
    public static final class_2806 field_12795 = new class_2806("features");
    private final String id;
    private class_2806(String id) { this.id = id; }
    @Override public String toString() { return id; }
}

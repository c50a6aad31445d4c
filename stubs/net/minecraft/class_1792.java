/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Item. */
public class class_1792 {
    final int standin$useTime;
    public class_1792(int useTime) { standin$useTime = useTime; }
    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }
}

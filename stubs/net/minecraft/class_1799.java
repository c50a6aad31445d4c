/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ItemStack. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7935(class_1297 user) { return method_7909().standin$useTime; }
    /**
     * Copying an empty stack gives a new object here, where the game returns the shared empty
     * stack.
     */
    public class_1799 method_7972() { return new class_1799(item, count); }
    @Override public String toString() { return method_7960() ? "empty" : method_7947() + " " + item; }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** The hashed item stack a click sends for each slot it changed. */
public record class_10938(String standin$item, int standin$count) {
    public static final class_10938 field_58176 = new class_10938("empty", 0);
    public static class_10938 standin$of(class_1799 stack) {
        return stack.method_7960() ? field_58176 : new class_10938(stack.method_7909().toString(), stack.method_7947());
    }
}

/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Text (literal text only). */
public final class class_2561 {
    private final String text;
    private class_2561(String text) { this.text = text; }
    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public String getString() { return text; }
    @Override public String toString() { return text; }
}

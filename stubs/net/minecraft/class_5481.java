/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** OrderedText (here: one line of plain text). */
public final class class_5481 {
    private final String text;
    public class_5481(String text) { this.text = text; }
    public String standin$string() { return text; }
}

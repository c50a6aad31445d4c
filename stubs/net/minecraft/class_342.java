/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/** TextFieldWidget: one line of editable text; Control+A selects all of it, which the next character or Backspace/Delete replaces. */
public class class_342 implements class_364 {
    private final class_327 font;
    private int x, y, width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean visible = true, focused, drawsBackground = true, allSelected;
    private int color = 0xFFE0E0E0;
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        this.font = font; this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public String method_1882() { return text; }
    public void method_1852(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (listener != null) listener.accept(text);
    }
    public void method_1880(int max) { maxLength = max; }
    public void method_1858(boolean value) { drawsBackground = value; }
    public void method_71503(boolean value) {}
    public void method_1868(int value) { color = value; }
    public void method_47404(class_2561 value) { placeholder = value; }
    public void method_1863(Consumer<String> value) { listener = value; }
    public void method_1862(boolean value) { visible = value; }
    public boolean method_1885() { return visible; }
    public void method_46421(int value) { x = value; }
    public void method_46419(int value) { y = value; }
    public void method_25358(int value) { width = value; }
    public int method_46426() { return x; }
    public int method_25368() { return width; }
    @Override public boolean method_25370() { return focused; }
    @Override public void method_25365(boolean value) { focused = value; allSelected = false; }

    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        return visible && click.comp_4798() >= x && click.comp_4798() < x + width && click.comp_4799() >= y && click.comp_4799() < y + height;
    }

    @Override public boolean method_25404(class_11908 input) {
        if (!visible || !focused) return false;
        boolean selected = allSelected;
        allSelected = input.comp_4795() == 'A' && (input.comp_4797() & GLFW.GLFW_MOD_CONTROL) != 0;
        if (allSelected) return true;
        if ((input.comp_4795() == GLFW.GLFW_KEY_BACKSPACE || input.comp_4795() == GLFW.GLFW_KEY_DELETE) && selected) { method_1852(""); return true; }
        // With no cursor in this stub, Backspace always removes the last character, whereas the
        // game's field edits at a cursor and also handles arrow keys, copy and paste.
        if (input.comp_4795() == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) { method_1852(text.substring(0, text.length() - 1)); return true; }
        return false;
    }

    @Override public boolean method_25400(class_11905 input) {
        if (!visible || !focused || Character.isISOControl(input.comp_4793())) return false;
        if (allSelected) { allSelected = false; method_1852(""); }
        if (text.length() < maxLength) method_1852(text + Character.toString(input.comp_4793()));
        return true;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!visible) return;
        if (drawsBackground) context.method_25294(x, y, x + width, y + height, 0xFF000000);
        String shown = text.isEmpty() && !focused && placeholder != null ? placeholder.getString() : text + (focused ? "_" : "");
        context.method_51433(font, font.method_27523(shown, width - 8), x + 4, y + (height - 8) / 2, text.isEmpty() && !focused ? 0xFF707070 : color, true);
    }
}

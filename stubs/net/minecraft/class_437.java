/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/** Screen: widgets with focus, keys, characters, clicks, drags, scrolls. */
public abstract class class_437 {
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 method_25440() { return title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_364> T method_37063(T child) { children.add(child); return child; }

    public void method_25395(class_364 element) {
        if (focused != null && focused != element) focused.method_25365(false);
        focused = element;
        if (element != null) element.method_25365(true);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Both cases are a flat fill, where Minecraft blurs the background and draws a gradient or
        // a panorama.
        if (field_22787.field_1687 != null) method_57728(context, delta);
        else context.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
    }

    /** The dimmed world behind a screen in game. */
    protected void method_57728(class_332 context, float delta) { context.method_25294(0, 0, field_22789, field_22790, 0x80101010); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : children) {
            if (child.method_25402(click, doubled)) { method_25395(child); return true; }
        }
        method_25395(null);
        return false;
    }

    /**
     * Drags, releases and scrolls reach no child here, while Minecraft forwards them to the
     * focused or hovered element.
     */
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) { return false; }
    public boolean method_25406(class_11909 click) { return false; }
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    public boolean method_25404(class_11908 input) {
        // Tab and arrow-key focus moves are missing here, though Minecraft's Screen handles them
        // in this method.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE && method_25422()) { method_25419(); return true; }
        return focused != null && focused.method_25404(input);
    }

    public boolean method_25400(class_11905 input) { return focused != null && focused.method_25400(input); }

    public boolean method_25422() { return true; }
    public boolean method_25421() { return true; }
    public void method_25419() { field_22787.method_1507(null); }
    public void method_25432() {}
}

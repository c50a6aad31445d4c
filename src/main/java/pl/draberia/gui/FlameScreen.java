/*
 * Draws a scaled glass-style control panel where modules can be toggled, inspected, given key
 * binds and have their settings edited, and handles the panel's mouse, wheel and key input. Each
 * frame, the render method recomputes the layout and clears the hit list. The drawing helpers then
 * paint widgets and register clickable Hit rectangles with callbacks, and the click handler walks
 * those rectangles from last to first to dispatch the button number. Fields such as selected,
 * binding, dragging, style and compactInspector carry state between frames and input events. The
 * scroll offsets are clamped against maxima that are computed during drawing, so clicks and
 * scrolling act on the layout of the most recent frame. Mouse coordinates are divided by uiScale
 * so they match the virtual space the panel is drawn in.
 */
package pl.draberia.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.IntConsumer;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

import pl.draberia.DrabeRia;
import pl.draberia.module.Module;
import pl.draberia.module.Modules;
import pl.draberia.setting.BooleanSetting;
import pl.draberia.setting.NumberSetting;
import pl.draberia.setting.OreHighlightSetting;
import pl.draberia.setting.Setting;

public final class FlameScreen extends class_437 {
    /**
     * A clickable rectangle in virtual coordinates whose action receives the mouse button number;
     * this screen treats 0 as left, 1 as right and 2 as middle.
     */
    private record Hit(int x, int y, int w, int h, IntConsumer action) {
        boolean contains(double mx, double my) {
            // Bounds are half-open, so a point exactly at x + w or y + h is outside and two
            // touching rectangles never both match on their shared edge.
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    /**
     * Remembers the track's left edge and width in virtual coordinates so drag() can map a mouse x
     * back onto the setting's range.
     */
    private record Slider(NumberSetting setting, int x, int width) {
    }

    private final class_437 parent;
    /**
     * Start time of the opening slide animation that layout() derives from elapsed nanoseconds.
     */
    private final long opened = System.nanoTime();
    /**
     * Rebuilt on every frame while drawing; entries added later were drawn on top and win when
     * rectangles overlap.
     */
    private final List<Hit> hits = new ArrayList<>();
    /**
     * Eased 0..1 values keyed by the module or setting object being shown, so each toggle knob
     * animates independently.
     */
    private final Map<Object, Float> animations = new HashMap<>();
    private class_342 search;
    private Module.Category category;
    private Module selected;
    /**
     * Module currently waiting for a key press; while it is non-null, every key event goes to bind
     * capture.
     */
    private Module binding;
    /**
     * Set when a slider track is pressed and cleared on release; while it is set, mouse motion
     * edits that setting.
     */
    private Slider dragging;
    private boolean enabledOnly;
    /**
     * When true, the appearance page replaces the module list and the inspector.
     */
    private boolean style;
    /**
     * When true and there is no side column, the inspector takes the list's place.
     */
    private boolean compactInspector;
    /**
     * Never above 1, so the panel only shrinks to fit small windows and never grows.
     */
    private float uiScale = 1.0F;
    /**
     * The layout fields from here on are in virtual (unscaled) coordinates and are recomputed by
     * layout() every frame.
     */
    private int x;
    private int y;
    private int w;

    private int h;
    private int side;
    private int mainX;
    private int listW;
    private int detailX;
    private int detailW;
    private int top;
    private int bottom;
    private int settingsTop;
    private int settingsBottom;
    private double listScroll;
    private double settingsScroll;
    /**
     * The two scroll maxima are computed while drawing and read by the wheel handler, so they lag
     * one frame behind the content.
     */
    private int maxListScroll;
    private int maxSettingsScroll;
    private String notice = "";
    private long noticeUntil;
    private long previousFrame;
    /**
     * Fraction of the remaining distance an animation covers in one frame; render() recomputes it
     * from the frame time.
     */
    private float frameBlend = 0.2F;
    private class_342 seedInput;
    /**
     * Set when the seed text fails to parse and cleared by any edit; while set, the input gets a
     * red outline.
     */
    private boolean seedInputInvalid;

    public FlameScreen(class_437 parent) {
        super(class_2561.method_43470("Flame Client"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Keeps the typed query when this method runs again and rebuilds the widgets.
        String query = search == null ? "" : search.method_1882();
        search = new class_342(field_22793, 0, 0, 160, 20, class_2561.method_43470("Search modules"));
        search.method_1880(48);
        search.method_1858(false);
        search.method_71503(false);
        search.method_1868(GuiTheme.TEXT);
        search.method_47404(class_2561.method_43470("Search modules..."));
        search.method_1852(query);
        // Any edit to the query returns the list to the top and leaves the compact inspector, so
        // the new results are visible.
        search.method_1863(value -> {
            listScroll = 0;
            compactInspector = false;
        });
        method_37063(search);
        seedInput = new class_342(field_22793, 0, 0, 150, 20, class_2561.method_43470("World seed"));
        seedInput.method_1880(20);
        seedInput.method_1858(false);
        seedInput.method_71503(false);
        seedInput.method_1868(GuiTheme.TEXT);
        seedInput.method_47404(class_2561.method_43470("World seed"));
        // Starts hidden; layout() shows it only when the SeedXray inspector is on screen.
        seedInput.method_1862(false);
        seedInput.method_1863(value -> seedInputInvalid = false);
        method_37063(seedInput);
        // The default selection is applied only while nothing has been selected, so re-running
        // this keeps the user's choice.
        if (selected == null) {
            selected = DrabeRia.get().getModules().get(Modules.SoundBaseFinder.class);
        }
        // Refills the seed box from the module's stored seed each time, which drops any text that
        // was not applied.
        seedInput.method_1852(Long.toString(DrabeRia.get().getModules().get(Modules.SeedXray.class).targetSeed()));
    }

    private void layout() {
        // The whole panel is drawn in a virtual space scaled down to fit small windows.
        uiScale = Math.min(1F, Math.min(field_22789 / 650F, field_22790 / 420F));
        // Example: a 520x336 window gives uiScale = min(1, 0.8, 0.8) = 0.8 and a 650x420 virtual
        // space, so w = min(940, 622) = 622 and h = min(550, 392) = 392.
        int virtualWidth = (int) (field_22789 / uiScale);
        int virtualHeight = (int) (field_22790 / uiScale);
        w = Math.min(940, virtualWidth - 28);
        h = Math.min(550, virtualHeight - 28);
        x = (virtualWidth - w) / 2;
        // opening rises from 0 to 1 over the first 200 ms; the cubic offset starts 10 px low and
        // at 100 ms is 10 * 0.5^3 = 1.25, which truncates to 1.
        float opening = (float) Math.min(1, (System.nanoTime() - opened) / 200_000_000.0);
        y = (virtualHeight - h) / 2 + (int) (10 * Math.pow(1 - opening, 3));
        side = w >= 760 ? 134 : 120;
        mainX = x + side + 16;
        // The side inspector column exists only on panels at least 700 wide outside the appearance
        // page; a zero width means the inspector must take the list's place.
        detailW = w >= 700 && !style ? 222 : 0;
        if (detailW > 0) compactInspector = false;
        // Example: w = 940, side = 134 and detailW = 222 give listW = 940 - 134 - 32 - 234 = 540.
        listW = w - side - 32 - (detailW > 0 ? detailW + 12 : 0);
        detailX = mainX + listW + 12;
        top = y + 106;
        bottom = y + h - 42;
        // The search box sits at the right of the list header; with listW = 540 it starts at mainX
        // + 358 and is min(170, 402) = 170 wide.
        search.method_46421(mainX + Math.max(132, listW - 182));
        search.method_46419(y + 73);
        search.method_25358(Math.min(170, listW - 138));
        search.method_1862(!style && !compactInspector);
        // The seed box is visible only while a SeedXray module is selected and the inspector is
        // actually drawn, either beside the list or in compact mode.
        seedInput.method_1862(!style && selected instanceof Modules.SeedXray && (detailW > 0 || compactInspector));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (parent != null) {
            method_57728(ctx, delta);
        }
        long now = System.nanoTime();
        // Frame time in seconds; the first frame assumes 16 ms and long stalls are capped at 0.1 s
        // so animations do not jump.
        double seconds = previousFrame == 0 ? .016 : Math.min(.1, (now - previousFrame) / 1_000_000_000.0);
        previousFrame = now;
        // Frame-rate independent easing: at 16 ms the blend is 1 - e^-0.256, about 0.23, and at
        // 0.1 s it is about 0.80.
        frameBlend = (float) (1 - Math.exp(-16 * seconds));
        layout();
        int mx = (int) (mouseX / uiScale);
        int my = (int) (mouseY / uiScale);
        // Cleared before any drawing so only widgets from this frame can be clicked.
        hits.clear();
        ctx.method_25294(0, 0, field_22789, field_22790, GuiTheme.backdrop());
        // Everything up to the matching pop is drawn in virtual coordinates scaled by uiScale; the
        // backdrop above it still covers the full window.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale(uiScale, uiScale);
        GlassPainter.rounded(ctx, x, y, w, h, 9, GuiTheme.panel());
        GlassPainter.outline(ctx, x, y, w, h, 9, 0x557F665D);
        ctx.method_25296(x + 9, y + 1, x + w - 9, y + 53, 0x185E342C, 0x001D1419);
        ctx.method_25294(x + side, y + 58, x + side + 1, y + h - 15, 0x288C756C);
        ctx.method_25294(x + 14, y + 56, x + w - 14, y + 57, 0x2D8B7164);
        // Drawing order sets hit order: sidebar and header hits come before the content hits, and
        // footer() registers none.
        header(ctx, mx, my);
        sidebar(ctx, mx, my);
        if (style) {
            drawStyle(ctx, mx, my);
        } else if (compactInspector && detailW == 0) {
            inspector(ctx, mainX, y + 67, listW, h - 109, mx, my, true);
        } else {
            library(ctx, mx, my);
            if (detailW > 0) {
                inspector(ctx, detailX, y + 67, detailW, h - 109, mx, my, false);
            }
        }
        footer(ctx);
        // Passes the virtual mouse coordinates while the scale is still active, so widgets added
        // in init are drawn scaled like the rest of the panel.
        super.method_25394(ctx, mx, my, delta);
        ctx.method_51448().popMatrix();
    }

    private void header(class_332 ctx, int mx, int my) {
        GlassPainter.flame(ctx, x + 18, y + 17, 2);
        GlassPainter.text(ctx, field_22793, "FLAME", x + 43, y + 18, 1.25F, GuiTheme.TEXT);
        GlassPainter.text(ctx, field_22793, "C L I E N T", x + 44, y + 34, .7F, GuiTheme.ACCENT);
        ctx.method_51433(field_22793, "Control center", mainX, y + 18, GuiTheme.TEXT, false);
        GlassPainter.text(ctx, field_22793, "YOUR VIEW. YOUR RULES.", mainX, y + 33, .75F, GuiTheme.MUTED);
        // The badge is drawn only on wide panels, where it does not collide with the header text.
        if (w > 740) {
            GlassPainter.rounded(ctx, x + w - 167, y + 19, 120, 18, 5, 0x384A3028);
            GlassPainter.text(ctx, field_22793, "1.21.11  /  FABRIC", x + w - 157, y + 25, .8F, GuiTheme.GOLD);
        }
        button(ctx, x + w - 35, y + 16, 22, 24, "x", false, mx, my, b -> {
            if (b == 0) method_25419();
        });
    }

    private void sidebar(class_332 ctx, int mx, int my) {
        GlassPainter.text(ctx, field_22793, "LIBRARY", x + 17, y + 73, .75F, GuiTheme.FAINT);
        // Category highlights are suppressed on the appearance page, since no category is shown
        // there.
        nav(ctx, "All modules", "*", y + 89, !style && category == null, mx, my, () -> filter(null));
        int row = y + 118;
        // Category rows are spaced 26 px apart from y + 118, and the buttons below follow the last
        // row.
        for (Module.Category value : Module.Category.values()) {
            nav(ctx, value.label, value.icon, row, !style && category == value, mx, my, () -> filter(value));
            row += 26;
        }
        ctx.method_25294(x + 16, row + 4, x + side - 16, row + 5, 0x258C756C);
        // Toggling the filter also leaves the appearance page and compact inspector and resets the
        // list to the top.
        button(ctx, x + 13, row + 14, side - 26, 23, enabledOnly ? "Enabled only  +" : "Enabled only", enabledOnly, mx, my, b -> {
            if (b == 0) {
                enabledOnly = !enabledOnly;
                style = false;
                compactInspector = false;
                listScroll = 0;
            }
        });
        // Entering the appearance page cancels any pending bind capture, because the inspector
        // that started it is no longer drawn.
        button(ctx, x + 13, row + 42, side - 26, 23, "Appearance / glass", style, mx, my, b -> {
            if (b == 0) {
                style = true;
                compactInspector = false;
                binding = null;
            }
        });
        // These two action buttons are anchored to the panel bottom, not to the category list.
        int actionY = y + h - 88;
        button(ctx, x + 13, actionY, side - 26, 25, "Manual PvP profile", false, mx, my, b -> {
            if (b == 0) {
                DrabeRia.get().getModules().manualProfile();
                notify("Profile applied. Combat automation was not enabled.");
            }
        });
        button(ctx, x + 13, actionY + 31, side - 26, 25, "Disable all", false, mx, my, b -> {
            if (b == 0) {
                DrabeRia.get().getModules().disableAll();
                notify("All modules disabled.");
            }
        });
        GlassPainter.text(ctx, field_22793, "END  /  PANIC", x + 24, y + h - 19, .7F, GuiTheme.FAINT);
    }

    private void nav(class_332 ctx, String title, String icon, int yy, boolean active, int mx, int my, Runnable action) {
        int xx = x + 13, ww = side - 26;
        boolean hover = inside(mx, my, xx, yy, ww, 23);
        if (active || hover) GlassPainter.rounded(ctx, xx, yy, ww, 23, 5, active ? 0x386F402C : 0x182F2629);
        if (active) ctx.method_25294(xx, yy + 6, xx + 2, yy + 17, GuiTheme.ACCENT);
        ctx.method_51433(field_22793, icon, xx + 8, yy + 8, active ? GuiTheme.ACCENT : GuiTheme.FAINT, false);
        GlassPainter.text(ctx, field_22793, title, xx + 24, yy + 8, .85F, active ? GuiTheme.TEXT : GuiTheme.MUTED);
        // Navigation rows react only to the left button.
        hits.add(new Hit(xx, yy, ww, 23, b -> {
            if (b == 0) action.run();
        }));
    }

    private void filter(Module.Category category) {
        this.category = category;
        style = false;
        compactInspector = false;
        listScroll = 0;
    }

    /**
     * Keeps modules that pass all three tests: the category filter, the enabled filter and the
     * query. An empty query matches everything.
     */
    private List<Module> filtered() {
        // Case-insensitive match using Locale.ROOT; name and description are joined with a space,
        // so a query such as "ore x" can match the name "Ore" followed by a description starting
        // with "x".
        String query = search.method_1882().strip().toLowerCase(Locale.ROOT);
        return DrabeRia.get().getModules().getModules().stream()
                .filter(module -> category == null || module.getCategory() == category)
                .filter(module -> !enabledOnly || module.isEnabled())
                .filter(module -> query.isEmpty()
                        || (module.getName() + " " + module.getDescription()).toLowerCase(Locale.ROOT).contains(query))
                .toList();
    }

    private void library(class_332 ctx, int mx, int my) {
        List<Module> modules = filtered();
        String title = category == null ? "All modules" : category.label;
        GlassPainter.text(ctx, field_22793, title, mainX, y + 72, 1.05F, GuiTheme.TEXT);
        GlassPainter.text(ctx, field_22793, modules.size() + " modules" + (enabledOnly ? " / enabled" : " / available"), mainX, y + 88, .72F, GuiTheme.FAINT);
        // The search frame is drawn around wherever layout() placed the text field, so the two
        // stay aligned.
        GlassPainter.rounded(ctx, search.method_46426() - 6, y + 67, search.method_25368() + 12, 27, 5, 0x48211C20);
        GlassPainter.outline(ctx, search.method_46426() - 6, y + 67, search.method_25368() + 12, 27, 5,
                search.method_25370() ? 0xA6FF8648 : 0x386D5850);
        // Two card columns need at least 350 px of list width.
        int columns = listW >= 350 ? 2 : 1;
        // Example: listW = 540 with two columns gives (540 - 8) / 2 = 266 px cards.
        int cardWidth = (listW - (columns - 1) * 8) / columns;
        // Ceiling division: 5 modules in 2 columns make 3 rows.
        int rows = (modules.size() + columns - 1) / columns;
        // Each row is a 78 px card plus an 8 px gap, with the last gap dropped; 3 rows need 250
        // px, which fits a 402 px viewport and gives a maximum of 0.
        maxListScroll = Math.max(0, rows * 86 - 8 - (bottom - top));
        // Re-clamped every frame because a new filter can shrink the content below the current
        // offset.
        listScroll = clamp(listScroll, 0, maxListScroll);
        ctx.method_44379(mainX, top, mainX + listW, bottom);
        if (modules.isEmpty()) {
            ctx.method_25300(field_22793, "No matching modules", mainX + listW / 2, top + 38, GuiTheme.MUTED);
            ctx.method_25300(field_22793, "Try another filter or search.", mainX + listW / 2, top + 54, GuiTheme.FAINT);
        }
        for (int i = 0; i < modules.size(); i++) {
            int cx = mainX + i % columns * (cardWidth + 8);
            int cy = top + i / columns * 86 - (int) listScroll;
            // Only cards that overlap the viewport are drawn and registered.
            if (cy + 78 >= top && cy < bottom) {
                card(ctx, modules.get(i), cx, cy, cardWidth, mx, my);
            }
        }
        ctx.method_44380();
        scrollbar(ctx, mainX + listW + 3, top, bottom - top, listScroll, maxListScroll);
    }

    private void card(class_332 ctx, Module module, int cx, int cy, int cw, int mx, int my) {
        // Hover also requires the pointer to be inside the list viewport, so a card scrolled under
        // the header is not highlighted.
        boolean hover = inside(mx, my, cx, cy, cw, 78) && my >= top && my < bottom;
        float enabled = animate(module, module.isEnabled() ? 1 : 0);
        GlassPainter.rounded(ctx, cx, cy, cw, 78, 6, GuiTheme.card(hover));
        GlassPainter.outline(ctx, cx, cy, cw, 78, 6, module == selected ? 0xA1C27D56 : 0x315C4C46);
        if (module.isEnabled()) ctx.method_25294(cx, cy + 13, cx + 2, cy + 36, GuiTheme.ACCENT);
        String name = field_22793.method_27523(module.getName(), cw - 51);
        ctx.method_51433(field_22793, name, cx + 11, cy + 12, module.isEnabled() ? GuiTheme.TEXT : 0xFFCFBFB5, false);
        toggle(ctx, cx + cw - 33, cy + 11, enabled);
        GlassPainter.text(ctx, field_22793, module.getCategory().label.toUpperCase(Locale.ROOT), cx + 11, cy + 28, .65F, GuiTheme.ACCENT);
        String description = field_22793.method_27523(module.getDescription(), cw - 24);
        GlassPainter.text(ctx, field_22793, description, cx + 11, cy + 44, .82F, GuiTheme.MUTED);
        GlassPainter.text(ctx, field_22793, module.getKey() == 0 ? "BIND  --" : "BIND  " + keyName(module.getKey()), cx + 11, cy + 62, .68F, GuiTheme.FAINT);
        GlassPainter.text(ctx, field_22793, "SETTINGS  >", cx + cw - 73, cy + 62, .65F, hover || module == selected ? GuiTheme.GOLD : GuiTheme.FAINT);
        // LMB toggles, RMB opens the inspector, MMB opens it and starts key binding.
        clippedHit(cx, cy, cw, 78, top, bottom, b -> {
            if (b == 0) toggleModule(module);
            else if (b == 1) inspect(module);
            else if (b == 2) {
                inspect(module);
                binding = module;
            }
        });
        // On the settings label, left and right clicks only open the inspector and never toggle
        // the module.
        clippedHit(cx + cw - 84, cy + 55, 80, 22, top, bottom, b -> {
            if (b == 0 || b == 1) inspect(module);
        });
    }

    private void inspect(Module module) {
        selected = module;
        settingsScroll = 0;
        // The inspector replaces the list only when there is no side column to show it in.
        compactInspector = detailW == 0;
        // Focus is dropped from both text fields so typing does not keep editing them after
        // switching modules.
        search.method_25365(false);
        seedInput.method_25365(false);
        if (module instanceof Modules.SeedXray seedXray) {
            // Shows the newly selected SeedXray's stored seed, discarding unapplied text.
            seedInput.method_1852(Long.toString(seedXray.targetSeed()));
        }
    }

    private void toggleModule(Module module) {
        boolean wasEnabled = module.isEnabled();
        module.toggle();
        // If the module was off and is still off after toggling, it refused to enable; a failed
        // disable is not reported.
        if (!wasEnabled && !module.isEnabled()) {
            notify("Join a world before enabling this module.");
        }
    }

    private void inspector(class_332 ctx, int ix, int iy, int iw, int ih, int mx, int my, boolean compact) {
        GlassPainter.rounded(ctx, ix, iy, iw, ih, 6, 0x341C161B);
        GlassPainter.outline(ctx, ix, iy, iw, ih, 6, 0x366E554B);
        // With no selection, only the empty frame is drawn and no inspector hits are registered.
        if (selected == null) return;
        GlassPainter.text(ctx, field_22793, compact ? "<  BACK TO MODULES" : "MODULE INSPECTOR", ix + 13, iy + 12, .7F, GuiTheme.ACCENT);
        if (compact) {
            // In compact mode, the header strip acts as a back button that returns to the list.
            hits.add(new Hit(ix + 5, iy + 4, iw - 10, 24, b -> {
                if (b == 0) compactInspector = false;
            }));
        }
        ctx.method_51433(field_22793, selected.getName(), ix + 13, iy + 30, GuiTheme.TEXT, false);
        button(ctx, ix + 11, iy + 48, iw - 22, 24, selected.isEnabled() ? "ENABLED" : "DISABLED", selected.isEnabled(), mx, my, b -> {
            if (b == 0) {
                toggleModule(selected);
            }
        });
        List<class_5481> description = field_22793.method_1728(class_2561.method_43470(selected.getDescription()), iw - 26);
        // At most four description lines are shown; the keybind row moves down 10 px for each one.
        int lines = Math.min(4, description.size());
        for (int line = 0; line < lines; line++) {
            ctx.method_51430(field_22793, description.get(line), ix + 13, iy + 83 + line * 10, GuiTheme.MUTED, false);
        }
        int bindY = iy + 89 + lines * 10;
        ctx.method_51433(field_22793, "Keybind", ix + 13, bindY + 7, GuiTheme.FAINT, false);
        // While this module is capturing a key, the button shows a prompt instead of the current
        // key name.
        String bind = binding == selected ? "Press a key..." : keyName(selected.getKey());
        button(ctx, ix + iw / 2, bindY, iw / 2 - 12, 23, bind, binding == selected, mx, my, b -> {
            // Right-click clears the bind; left-click starts capture and drops search focus so the
            // key press is not typed into it.
            if (b == 1) {
                selected.setKey(0);
                binding = null;
            } else if (b == 0) {
                binding = selected;
                search.method_25365(false);
            }
        });
        // Settings start 36 px below the keybind row; a SeedXray selection pushes them down a
        // further 45 + 31 = 76 px.
        settingsTop = bindY + 36;
        if (selected instanceof Modules.SeedXray seedXray) {
            int seedY = settingsTop;
            GlassPainter.text(ctx, field_22793, "World seed", ix + 13, seedY + 5, .8F, GuiTheme.MUTED);
            int inputX = ix + 13;
            int inputY = seedY + 17;
            // Keeps at least 70 px for the input and leaves 52 px for the 6 px gap and the 44 px
            // APPLY button.
            int inputWidth = Math.max(70, iw - 26 - 52);
            seedInput.method_46421(inputX);
            seedInput.method_46419(inputY);
            seedInput.method_25358(inputWidth);
            GlassPainter.rounded(ctx, inputX - 2, inputY - 1, inputWidth + 4, 22, 4, 0x48211C20);
            GlassPainter.outline(ctx, inputX - 2, inputY - 1, inputWidth + 4, 22, 4,
                    seedInputInvalid ? 0xFFFF625B : seedInput.method_25370() ? 0xA6FF8648 : 0x386D5850);
            button(ctx, inputX + inputWidth + 6, inputY, 44, 20, "APPLY", false, mx, my, b -> {
                if (b == 0) applySeed(seedXray);
            });
            settingsTop += 45;
            int unloadY = settingsTop;
            button(ctx, ix + 13, unloadY, iw - 26, 23, "UNLOAD MARKERS  (" + DrabeRia.get().getSeedXrayScanner().ores()
                    .size() + ")", seedXray.isEnabled(), mx, my, b -> {
                if (b == 0) seedXray.unloadMarkers();
            });
            settingsTop += 31;
        }
        settingsBottom = iy + ih - 12;
        // Content height uses 44 px per NumberSetting and 29 px for every other setting; for
        // example, 3 booleans and 2 numbers need 175 px, so a 150 px band scrolls by up to 25.
        int contentHeight = selected.getSettings().stream().mapToInt(setting -> setting instanceof NumberSetting ? 44 : 29).sum();
        maxSettingsScroll = Math.max(0, contentHeight - (settingsBottom - settingsTop));
        settingsScroll = clamp(settingsScroll, 0, maxSettingsScroll);
        ctx.method_44379(ix + 8, settingsTop, ix + iw - 8, settingsBottom);
        // Rows start above settingsTop by the scroll offset and advance by the same heights used
        // for the maximum, so drawing and scrolling agree.
        int sy = settingsTop - (int) settingsScroll;
        for (Setting<?> setting : selected.getSettings()) {
            int rowHeight = setting instanceof NumberSetting ? 44 : 29;
            // Only rows that overlap the visible band are drawn and can register hits.
            if (sy + rowHeight >= settingsTop && sy < settingsBottom) {
                if (setting instanceof BooleanSetting bool) {
                    booleanRow(ctx, bool, ix + 13, sy, iw - 26, mx, my);
                } else if (setting instanceof OreHighlightSetting ore) {
                    oreHighlightRow(ctx, ore, ix + 13, sy, iw - 26, settingsTop, settingsBottom, mx, my);
                } else if (setting instanceof NumberSetting number) {
                    numberRow(ctx, number, ix + 13, sy, iw - 26, settingsTop, settingsBottom);
                }
            }
            sy += rowHeight;
        }
        if (selected.getSettings().isEmpty()) {
            ctx.method_51433(field_22793, "No additional settings.", ix + 13, sy + 5, GuiTheme.FAINT, false);
        }
        ctx.method_44380();
        scrollbar(ctx, ix + iw - 5, settingsTop, settingsBottom - settingsTop, settingsScroll, maxSettingsScroll);
    }

    /**
     * Clips its hit to the settingsTop and settingsBottom fields, so it is only used inside the
     * inspector.
     */
    private void booleanRow(class_332 ctx, BooleanSetting setting, int xx, int yy, int ww, int mx, int my) {
        boolean hover = inside(mx, my, xx, yy, ww, 25);
        if (hover) GlassPainter.rounded(ctx, xx - 4, yy, ww + 8, 25, 3, 0x163E2F2B);
        GlassPainter.text(ctx, field_22793, setting.getName(), xx, yy + 7, .83F, GuiTheme.MUTED);
        toggle(ctx, xx + ww - 26, yy + 5, animate(setting, setting.isEnabled() ? 1 : 0));
        clippedHit(xx - 3, yy, ww + 6, 25, settingsTop, settingsBottom, b -> {
            // Left-click flips the value and right-click restores its default.
            if (b == 0) setting.toggle();
            else if (b == 1) setting.reset();
        });
    }

    private void oreHighlightRow(class_332 ctx, OreHighlightSetting setting, int xx, int yy, int ww, int clipTop, int clipBottom, int mx, int my) {
        boolean hover = inside(mx, my, xx, yy, ww, 25);
        if (hover) GlassPainter.rounded(ctx, xx - 4, yy, ww + 8, 25, 3, 0x163E2F2B);
        GlassPainter.text(ctx, field_22793, setting.getName(), xx, yy + 7, .8F, setting.isEnabled() ? GuiTheme.MUTED : GuiTheme.FAINT);
        int swatchX = xx + ww - 52;
        ctx.method_25294(swatchX - 1, yy + 4, swatchX + 17, yy + 21, 0xFF6E625B);
        ctx.method_25294(swatchX + 1, yy + 6, swatchX + 15, yy + 19, setting.color());
        toggle(ctx, xx + ww - 26, yy + 6, animate(setting, setting.isEnabled() ? 1 : 0));
        clippedHit(xx - 3, yy, ww + 6, 25, clipTop, clipBottom, b -> {
            if (b == 0) setting.toggleEnabled();
            else if (b == 1) setting.reset();
        });
        // The swatch hit is registered after the row hit, so clicks on the swatch cycle the colour
        // (left forward, right back) instead of toggling.
        clippedHit(swatchX - 3, yy, 23, 25, clipTop, clipBottom, b -> {
            if (b == 0) setting.cycleColor(1);
            else if (b == 1) setting.cycleColor(-1);
        });
    }

    private void numberRow(class_332 ctx, NumberSetting setting, int xx, int yy, int ww, int clipTop, int clipBottom) {
        GlassPainter.text(ctx, field_22793, setting.getName(), xx, yy + 4, .8F, GuiTheme.MUTED);
        String value = setting.getDisplay();
        ctx.method_51433(field_22793, value, xx + ww - field_22793.method_1727(value), yy + 3, GuiTheme.GOLD, false);
        int trackY = yy + 24;
        // Example: min 0, max 10 and value 2.5 give ratio 0.25, so a 200 px track fills 50 px.
        double ratio = (setting.getValue() - setting.getMin()) / (setting.getMax() - setting.getMin());
        GlassPainter.rounded(ctx, xx, trackY, ww, 3, 1, 0x775B4841);
        int filled = (int) Math.round(ww * ratio);
        if (filled > 0) ctx.method_25294(xx, trackY, xx + filled, trackY + 3, GuiTheme.ACCENT);
        // The knob centre is clamped to between 3 and ww - 3 px, so the 6 px knob never sticks out
        // of the track.
        GlassPainter.rounded(ctx, xx + Math.max(3, Math.min(ww - 3, filled)) - 3, trackY - 3, 6, 9, 2, GuiTheme.GOLD);
        Slider slider = new Slider(setting, xx, ww);
        // Left-click starts a drag, which the click handler applies at once so the value jumps to
        // the pointer; right-click resets.
        clippedHit(xx - 4, yy + 17, ww + 8, 19, clipTop, clipBottom, b -> {
            if (b == 0) dragging = slider;
            else if (b == 1) setting.reset();
        });
    }

    private void drawStyle(class_332 ctx, int mx, int my) {
        ctx.method_51433(field_22793, "Glass interface", mainX, y + 74, GuiTheme.TEXT, false);
        GlassPainter.text(ctx, field_22793, "Real transparency. Keep your world in view.", mainX, y + 93, .8F, GuiTheme.MUTED);
        int controlWidth = Math.min(listW - 30, 350);
        // Both sliders clip their hits to the band from y + 114 down to the panel's list bottom.
        numberRow(ctx, GuiTheme.OPACITY, mainX + 5, y + 130, controlWidth, y + 114, bottom);
        numberRow(ctx, GuiTheme.DIM, mainX + 5, y + 187, controlWidth, y + 114, bottom);
        int previewY = y + 254;
        GlassPainter.rounded(ctx, mainX, previewY, controlWidth + 10, 67, 6, GuiTheme.card(false));
        GlassPainter.flame(ctx, mainX + 14, previewY + 16, 2);
        ctx.method_51433(field_22793, "Flame Client", mainX + 43, previewY + 16, GuiTheme.TEXT, false);
        GlassPainter.text(ctx, field_22793, "Original interface / warm orange / local HUD", mainX + 43, previewY + 34, .72F, GuiTheme.MUTED);
        button(ctx, mainX, bottom - 31, Math.min(controlWidth, 170), 23, "Restore default appearance", false, mx, my, b -> {
            if (b == 0) {
                GuiTheme.OPACITY.reset();
                GuiTheme.DIM.reset();
            }
        });
    }

    private void footer(class_332 ctx) {
        int fy = y + h - 25;
        ctx.method_25294(mainX, fy - 7, x + w - 16, fy - 6, 0x28674F45);
        // Shows IN GAME only when both field_22787 and its field_1687 are set.
        boolean inGame = field_22787 != null && field_22787.field_1687 != null;
        GlassPainter.rounded(ctx, mainX, fy + 2, 4, 4, 2, inGame ? 0xFF8DD5AB : GuiTheme.ACCENT);
        GlassPainter.text(ctx, field_22793, (inGame ? "IN GAME" : "MENU") + "  /  "
                + DrabeRia.get().getModules().enabledCount() + " active", mainX + 11, fy, .72F, GuiTheme.MUTED);
        String hint = binding != null
                ? "Press a key. ESC: cancel / DEL: clear"
                : "LMB: toggle  /  RMB: settings  /  ESC: close";
        // A pending notice replaces the input hint until its deadline passes.
        if (DrabeRia.now() < noticeUntil) {
            hint = notice;
        }
        // Right-aligns the hint using its width at 0.7 scale, but never starts left of mainX +
        // 124, where the status text ends.
        int hintX = Math.max(mainX + 124, x + w - 18 - (int) (field_22793.method_1727(hint) * .7));
        // The allowed width is divided by 0.7 because the text is measured unscaled but drawn at
        // 0.7.
        GlassPainter.text(ctx, field_22793, field_22793.method_27523(hint, (int) ((x + w - 20 - (mainX + 124)) / .7)), hintX,
                fy, .7F, DrabeRia.now() < noticeUntil ? GuiTheme.GOLD : GuiTheme.FAINT);
    }

    private void button(class_332 ctx, int xx, int yy, int ww, int hh, String title, boolean active, int mx, int my, IntConsumer action) {
        boolean hover = inside(mx, my, xx, yy, ww, hh);
        GlassPainter.rounded(ctx, xx, yy, ww, hh, 5, active ? 0x686F402C : hover ? 0x493A2D2A : 0x33291F22);
        GlassPainter.outline(ctx, xx, yy, ww, hh, 5, active ? 0x8CDA8D56 : 0x315F4A42);
        // Titles longer than 13 characters use a smaller scale to fit the narrower buttons.
        float scale = title.length() > 13 ? .72F : .82F;
        // Centres the title but keeps it at least 4 px from the left edge when it is wider than
        // the button.
        float tx = xx + Math.max(4, (ww - field_22793.method_1727(title) * scale) / 2);
        GlassPainter.text(ctx, field_22793, title, tx, yy + (hh - 8) / 2F, scale,
                active || hover ? GuiTheme.GOLD : GuiTheme.MUTED);
        // Registered in draw order, so a button drawn later wins over earlier overlapping hits.
        hits.add(new Hit(xx, yy, ww, hh, action));
    }

    private void toggle(class_332 ctx, int xx, int yy, float state) {
        GlassPainter.rounded(ctx, xx, yy, 23, 12, 6, state > .5 ? 0xD6C96D3F : 0xA14B4141);
        // The knob travels 11 px as state goes from 0 to 1; the colours switch at the halfway
        // point.
        GlassPainter.rounded(ctx, xx + 3 + Math.round(state * 11), yy + 3, 6, 6, 3, state > .5 ? GuiTheme.GOLD : 0xFFC2B0A5);
    }

    private float animate(Object key, float target) {
        // A key seen for the first time starts at its target, so nothing animates on first
        // display; afterwards, from 0 toward 1 with a blend of 0.23, the values run 0.23, 0.41,
        // 0.54 and onward.
        float current = animations.getOrDefault(key, target);
        current += (target - current) * frameBlend;
        animations.put(key, current);
        return current;
    }

    private void scrollbar(class_332 ctx, int xx, int yy, int height, double offset, int max) {
        if (max <= 0 || height <= 0) return;
        // Thumb length is proportional to the visible share, with an 18 px minimum; for example,
        // height 402 and max 100 give 402 * 402 / 502 = 321.
        int thumb = Math.max(18, height * height / (height + max));
        // Moves the thumb linearly from the top at offset 0 to the bottom at offset == max.
        int position = yy + (int) ((height - thumb) * offset / max);
        ctx.method_25294(xx, yy, xx + 2, yy + height, 0x173E2D29);
        ctx.method_25294(xx, position, xx + 2, position + thumb, 0xA1C2845A);
    }

    private void clippedHit(int xx, int yy, int ww, int hh, int minY, int maxY, IntConsumer action) {
        // Trims the hit to the visible band so hidden parts of a scrolled row cannot be clicked;
        // for example, yy 100, hh 78 and minY 106 give a 72 px hit from 106. A row entirely
        // outside the band adds nothing.
        int start = Math.max(yy, minY);
        int end = Math.min(yy + hh, maxY);
        if (end > start) hits.add(new Hit(xx, start, ww, end - start, action));
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Converts the click into the same virtual space the hits were recorded in.
        double mx = click.comp_4798() / uiScale;
        double my = click.comp_4799() / uiScale;
        // Later hits were drawn on top, so they are checked first.
        for (int i = hits.size() - 1; i >= 0; i--) {
            Hit hit = hits.get(i);
            if (hit.contains(mx, my)) {
                // Focus is cleared before the action runs, so an action can still focus a field
                // again.
                search.method_25365(false);
                seedInput.method_25365(false);
                hit.action().accept(click.method_74245());
                // A freshly started slider drag is applied at once, so a click on the track sets
                // the value without any movement.
                if (dragging != null) drag(mx);
                return true;
            }
        }
        // Clicks that hit nothing are forwarded with virtual coordinates, matching the scaled
        // positions that layout() gave the text fields.
        return super.method_25402(new class_11909(mx, my, click.comp_4800()), doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        // During a drag, only horizontal motion matters and the event is consumed.
        if (dragging != null) {
            drag(click.comp_4798() / uiScale);
            return true;
        }
        return super.method_25403(new class_11909(click.comp_4798() / uiScale, click.comp_4799() / uiScale, click.comp_4800()), offsetX / uiScale, offsetY / uiScale);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Releasing ends the drag and saves the final value.
        if (dragging != null) {
            dragging = null;
            DrabeRia.get().saveConfig();
            return true;
        }
        return super.method_25406(new class_11909(click.comp_4798() / uiScale, click.comp_4799() / uiScale, click.comp_4800()));
    }

    private void drag(double mouseX) {
        // Example: a track at x 100 and 200 px wide with the mouse at 150 gives ratio 0.25;
        // anything outside the track clamps to 0 or 1.
        double ratio = clamp((mouseX - dragging.x()) / dragging.width(), 0, 1);
        NumberSetting setting = dragging.setting();
        setting.setSilent(setting.getMin() + ratio * (setting.getMax() - setting.getMin()));
        // Saves on every motion event, not only on release.
        DrabeRia.get().saveConfig();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        double mx = mouseX / uiScale;
        double my = mouseY / uiScale;
        // The appearance page consumes the wheel without scrolling anything.
        if (style) return true;
        // && binds tighter than ||, so this reads as: pointer over the visible side column, or
        // compact inspector mode.
        if (detailW > 0 && mx >= detailX && mx < detailX + detailW || compactInspector) {
            // The settings band scrolls 27 px per notch and the list scrolls 32 px; pointers
            // outside both do nothing, but the event is still consumed.
            if (my >= settingsTop && my <= settingsBottom)
                settingsScroll = clamp(settingsScroll - vertical * 27, 0, maxSettingsScroll);
        } else if (mx >= mainX && mx <= mainX + listW && my >= top && my <= bottom)
            listScroll = clamp(listScroll - vertical * 32, 0, maxListScroll);
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.comp_4795();
        // While capturing, every key is consumed here, so ESC cancels the capture instead of
        // closing the screen.
        if (binding != null) {
            if (key == GLFW.GLFW_KEY_ESCAPE) binding = null;
            else if (key == GLFW.GLFW_KEY_DELETE || key == GLFW.GLFW_KEY_BACKSPACE) {
                binding.setKey(0);
                binding = null;
            } else if (key == GLFW.GLFW_KEY_RIGHT_SHIFT || key == GLFW.GLFW_KEY_END) {
                notify("This key is reserved.");
            } else {
                // Clears the same key from every other module, so after binding this key belongs
                // to this module alone.
                for (Module module : DrabeRia.get().getModules().getModules()) {
                    if (module != binding && module.getKey() == key) module.setKey(0);
                }
                binding.setKey(key);
                binding = null;
            }
            return true;
        }
        // Enter in the focused seed box applies the seed to the SeedXray module without the APPLY
        // button.
        if (seedInput.method_25370() && (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER)) {
            applySeed(DrabeRia.get().getModules().get(Modules.SeedXray.class));
            return true;
        }
        // Reached only when no capture is pending, so ESC and Right Shift close the screen
        // normally here.
        if (key == GLFW.GLFW_KEY_ESCAPE || key == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            method_25419();
            return true;
        }
        // F focuses search when field_22787.method_74188() is true or Ctrl is held; it also leaves
        // the appearance page and compact inspector so the list is visible.
        if (key == GLFW.GLFW_KEY_F && (field_22787.method_74188() || (input.comp_4797() & GLFW.GLFW_MOD_CONTROL) != 0)) {
            style = false;
            compactInspector = false;
            search.method_25365(true);
            method_25395(search);
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25419() {
        // Writes the config before switching back to the parent screen.
        DrabeRia.get().flushConfig();
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25432() {
        // Drops any pending drag or key capture so it cannot carry over, then flushes the config.
        dragging = null;
        binding = null;
        DrabeRia.get().flushConfig();
    }

    private void notify(String message) {
        notice = message;
        // noticeUntil is measured in DrabeRia.now() units; footer() compares against it.
        noticeUntil = DrabeRia.now() + 3500;
    }

    private void applySeed(Modules.SeedXray module) {
        long seed;
        try {
            // Leading and trailing spaces are ignored; negative values parse, and anything outside
            // the long range is rejected.
            seed = Long.parseLong(seedInput.method_1882().trim());
        } catch (NumberFormatException exception) {
            // On failure nothing is stored; the box turns red and a notice explains why.
            seedInputInvalid = true;
            notify("Enter a valid 64-bit integer seed.");
            return;
        }
        module.setTargetSeed(seed);
        // Applying a seed also enables the module.
        module.setEnabled(true);
        // Rewrites the box in canonical form, so "+42" becomes "42".
        seedInput.method_1852(Long.toString(seed));
        seedInput.method_25365(false);
        // The notice depends on whether the seed matches the current world's seed.
        notify(DrabeRia.get().matchesWorldSeed(seed) ? "Seed saved. SeedXray is scanning."
                : "Seed saved. The current world seed does not match.");
    }

    /**
     * Uses the same half-open bounds as Hit.contains, so hover and click agree on edges.
     */
    private static boolean inside(double mx, double my, int xx, int yy, int ww, int hh) {
        return mx >= xx && mx < xx + ww && my >= yy && my < yy + hh;
    }

    private static double clamp(double value, double min, double max) {
        // The min bound wins if the bounds are crossed; the maxima passed here come from
        // Math.max(0, ...) and are never negative.
        return Math.max(min, Math.min(max, value));
    }

    private static String keyName(int key) {
        return KeyNames.name(key);
    }
}

package pl.draberia.render;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1511;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

import pl.draberia.DrabeRia;
import pl.draberia.core.SoundMemory;
import pl.draberia.gui.FlameScreen;
import pl.draberia.gui.GlassPainter;
import pl.draberia.gui.GuiTheme;
import pl.draberia.module.Module;
import pl.draberia.module.ModuleManager;
import pl.draberia.module.Modules;
import pl.draberia.world.SeedXrayScanner;

/**
 * Draws world and HUD overlays. Labels are gathered, sorted by distance, and
 * collision-rejected in one pass so they do not overlap each other.
 */
public final class OverlayRenderer {
    private static float seedPanelAlpha;
    private static float seedPanelProgress;
    private static long seedPanelLastUpdateNanos;

    private record Label(ScreenProjector.Rect rect, String text, int color, double distance) {}
    private record LabelArea(int x, int y, int width) {
        boolean intersects(LabelArea other) {
            return x < other.x + other.width + 3 && x + width + 3 > other.x
                && y < other.y + 13 && y + 13 > other.y;
        }
    }

    private OverlayRenderer() {}

    public static void render(class_332 ctx, float delta) {
        class_310 mc = class_310.method_1551();
        DrabeRia flame = DrabeRia.get();
        if (flame == null || mc.field_1687 == null || mc.field_1724 == null || mc.field_1690.field_1842) return;

        int width = ctx.method_51421();
        int height = ctx.method_51443();
        class_243 camera = mc.field_1773.method_19418().method_71156();
        ScreenProjector projector = new ScreenProjector(
            mc.field_1773.method_19418(), width, height, DrabeRia.renderFov
        );
        List<Label> labels = new ArrayList<>();

        ores(ctx, projector, camera);
        players(ctx, mc, projector, labels, camera, delta);
        crystals(ctx, mc, projector, labels, camera, delta);
        holes(ctx, projector, camera);
        bases(ctx, mc, projector, labels, camera);
        sounds(ctx, projector, labels, camera);
        lights(ctx, projector, labels, camera);
        storage(ctx, mc, projector, labels, camera);
        drawLabels(ctx, mc, labels);

        if (!(mc.field_1755 instanceof FlameScreen)) {
            if (flame.getModules().get(Modules.HUD.class).isEnabled()) hud(ctx, mc);
            if (flame.getFreecam().isActive()) freecam(ctx, mc);
        }
        seedXrayProgress(ctx, mc);
    }

    private static void seedXrayProgress(class_332 ctx, class_310 mc) {
        Modules.SeedXray module = DrabeRia.get().getModules().get(Modules.SeedXray.class);
        SeedXrayScanner scanner = DrabeRia.get().getSeedXrayScanner();
        boolean visible = module.isEnabled() || scanner.hasRecentProgress();
        long now = System.nanoTime();
        double elapsed = seedPanelLastUpdateNanos == 0L
            ? 0.016
            : Math.min(0.1, Math.max(0.0, (now - seedPanelLastUpdateNanos) / 1_000_000_000.0));
        seedPanelLastUpdateNanos = now;
        float blend = (float) (1.0 - Math.exp(-14.0 * elapsed));
        seedPanelAlpha += ((visible ? 1 : 0) - seedPanelAlpha) * blend;
        seedPanelProgress += ((float) scanner.progress() - seedPanelProgress) * blend;
        if (seedPanelAlpha < 0.01F) return;

        int x = 10;
        int y = ctx.method_51443() - 60 + (int) ((1.0F - seedPanelAlpha) * 12.0F);
        int width = 205;
        double opacity = Math.min(1.0F, seedPanelAlpha);
        GlassPainter.rounded(ctx, x, y, width, 48, 5, GuiTheme.alpha(0x171318, 0.91 * opacity));
        GlassPainter.outline(ctx, x, y, width, 48, 5, GuiTheme.alpha(0x755B50, 0.62 * opacity));

        double pulse = 0.72 + 0.28 * Math.sin(now / 180_000_000.0);
        int indicator = GuiTheme.alpha(scanner.isScanning() ? 0xFF9BE3A4 : 0xFFFFB86B, opacity * pulse);
        ctx.method_25294(x + 9, y + 9, x + 13, y + 13, indicator);
        GlassPainter.text(ctx, mc.field_1772, "SEED XRAY", x + 18, y + 7, 0.74F,
            GuiTheme.alpha(GuiTheme.TEXT, opacity));
        int statusWidth = mc.field_1772.method_1727(scanner.statusLabel());
        GlassPainter.text(ctx, mc.field_1772, scanner.statusLabel(), x + width - 8 - statusWidth, y + 8,
            0.62F, GuiTheme.alpha(scanner.isScanning() ? 0xFF9BE3A4 : GuiTheme.GOLD, opacity));
        String count = "CHUNKS  " + scanner.scannedChunks() + " / " + scanner.totalChunks();
        GlassPainter.text(ctx, mc.field_1772, count, x + 9, y + 20, 0.72F,
            GuiTheme.alpha(0xFFD6CBC4, opacity));

        int barX = x + 9;
        int barY = y + 36;
        int barWidth = width - 18;
        ctx.method_25294(barX, barY, barX + barWidth, barY + 4, GuiTheme.alpha(0xFF44383A, opacity));
        int filled = Math.max(0, Math.min(barWidth, Math.round(barWidth * seedPanelProgress)));
        if (filled > 0) {
            int color = scanner.status() == SeedXrayScanner.ScanStatus.WRONG_SEED ? 0xFFE77B6D : 0xFFFF9A57;
            ctx.method_25294(barX, barY, barX + filled, barY + 4, GuiTheme.alpha(color, opacity));
        }
        if (scanner.isScanning()) {
            int shine = barX + (int) ((now / 5_000_000L) % (barWidth + 20)) - 20;
            int shineLeft = Math.max(barX, shine);
            int shineRight = Math.min(barX + barWidth, shine + 20);
            if (shineRight > shineLeft) {
                ctx.method_25294(shineLeft, barY, shineRight, barY + 4,
                    GuiTheme.alpha(0xFFFFD99A, opacity * 0.75));
            }
        }
    }

    private static void players(
        class_332 ctx, class_310 mc, ScreenProjector projector, List<Label> labels,
        class_243 camera, float delta
    ) {
        Modules.PlayerESP module = DrabeRia.get().getModules().get(Modules.PlayerESP.class);
        if (!module.isEnabled()) return;

        mc.field_1687.method_18456().stream()
            .filter(player -> player != mc.field_1724
                && !player.method_7325() && player.method_5805())
            .sorted(Comparator.comparingDouble(
                player -> camera.method_1025(player.method_73189())
            ))
            .limit(48)
            .forEach(player -> {
                double distance = camera.method_1022(player.method_73189());
                if (distance > module.range.getValue()) return;
                class_243 offset = player.method_30950(delta).method_1020(player.method_73189());
                ScreenProjector.Rect rect = projector.box(
                    ctx, player.method_5829().method_997(offset).method_1014(0.025), 0xE8F4A68C
                );
                if (rect == null) return;
                String title = player.method_5477().getString();
                if (module.health.isEnabled()) {
                    title += " " + Math.round(player.method_6032() + player.method_6067()) + "HP";
                    health(ctx, player, rect);
                }
                labels.add(new Label(
                    rect, title + "  " + Math.round(distance) + "m", 0xFFF2C6B6, distance
                ));
                if (module.tracers.isEnabled()) {
                    projector.tracer(ctx, rect, 0x78F4A68C);
                }
            });
    }

    private static void crystals(
        class_332 ctx, class_310 mc, ScreenProjector projector, List<Label> labels,
        class_243 camera, float delta
    ) {
        Modules.CrystalESP module = DrabeRia.get().getModules().get(Modules.CrystalESP.class);
        if (!module.isEnabled()) return;

        List<class_1511> crystals = mc.field_1687.method_8390(
            class_1511.class, mc.field_1724.method_5829().method_1014(module.range.getValue()),
            class_1297::method_5805
        );
        crystals.sort(Comparator.comparingDouble(crystal -> mc.field_1724.method_5858(crystal)));
        for (class_1511 crystal : crystals.subList(0, Math.min(64, crystals.size()))) {
            double bodyDistance = mc.field_1724.method_5739(crystal);
            if (bodyDistance > module.range.getValue()) continue;
            // Colour by distance to the player's body, not to the camera.
            int color = bodyDistance < 4.0 ? 0xFFF27867 : 0xFFF8BF79;
            class_243 offset = crystal.method_30950(delta).method_1020(crystal.method_73189());
            ScreenProjector.Rect rect = projector.box(
                ctx, crystal.method_5829().method_997(offset), color
            );
            if (rect != null && module.labels.isEnabled()) {
                labels.add(new Label(
                    rect,
                    String.format(Locale.ROOT, "CRYSTAL  %.1fm", bodyDistance),
                    color, camera.method_1022(crystal.method_73189())
                ));
            }
        }
    }

    private static void holes(class_332 ctx, ScreenProjector projector, class_243 camera) {
        Modules.HoleESP module = DrabeRia.get().getModules().get(Modules.HoleESP.class);
        if (!module.isEnabled()) return;
        for (class_2338 hole : module.getHoles()) {
            projector.box(ctx, new class_238(
                hole.method_10263() + 0.02, hole.method_10264() + 0.03, hole.method_10260() + 0.02,
                hole.method_10263() + 0.98, hole.method_10264() + 0.18, hole.method_10260() + 0.98
            ), 0xD08AD6A2);
        }
    }

    private static void ores(
        class_332 ctx, ScreenProjector projector, class_243 camera
    ) {
        Modules.SeedXray module = DrabeRia.get().getModules().get(Modules.SeedXray.class);
        if (!DrabeRia.get().matchesWorldSeed(module.targetSeed())) return;
        DrabeRia.get().getSeedXrayScanner().ores().stream()
            .filter(ore -> {
                var setting = module.settingFor(ore.block());
                return setting != null && setting.isEnabled();
            })
            .sorted(Comparator.comparingDouble(
                ore -> camera.method_1025(class_243.method_24953(ore.pos()))
            ))
            .limit(512)
            .forEach(ore -> {
                var setting = module.settingFor(ore.block());
                projector.box(ctx, new class_238(ore.pos()).method_1014(0.025), setting.color());
            });
    }

    private static void bases(
        class_332 ctx, class_310 mc, ScreenProjector projector, List<Label> labels, class_243 camera
    ) {
        Modules.BaseESP module = DrabeRia.get().getModules().get(Modules.BaseESP.class);
        if (!module.isEnabled()) return;
        DrabeRia.get().getScanner().bases().stream()
            .sorted(Comparator.comparingDouble(
                estimate -> camera.method_1025(estimate.box().method_1005())
            ))
            .limit(24)
            .forEach(estimate -> {
                double distance = camera.method_1022(estimate.box().method_1005());
                if (distance > module.range.getValue()) return;
                // Skip candidates whose chunk is not loaded.
                if (!loaded(mc, class_2338.method_49638(estimate.box().method_1005()))) return;
                ScreenProjector.Rect rect = projector.box(ctx, estimate.box(), 0xC8FFC783);
                if (rect == null) return;
                if (module.labels.isEnabled()) {
                    labels.add(new Label(
                        rect, "BASE?  " + estimate.blocks() + " blocks  " + Math.round(distance) + "m",
                        GuiTheme.GOLD, distance
                    ));
                }
                if (module.tracers.isEnabled()) projector.tracer(ctx, rect, 0x77FFC783);
            });
    }

    private static void sounds(
        class_332 ctx, ScreenProjector projector, List<Label> labels, class_243 camera
    ) {
        Modules.SoundBaseFinder module = DrabeRia.get().getModules().get(Modules.SoundBaseFinder.class);
        if (!module.isEnabled()) return;
        long now = DrabeRia.now();
        long lifetime = (long) (module.lifetime.getValue() * 1000.0);
        DrabeRia.get().getSoundCollector().markers().stream()
            .filter(marker -> marker.count() >= module.repeats.getValue())
            .sorted(Comparator.comparingDouble(
                marker -> camera.method_1025(center(marker))
            ))
            .limit(96)
            .forEach(marker -> {
                double distance = camera.method_1022(center(marker));
                if (distance > module.range.getValue()) return;
                double opacity = Math.min(1.0F, marker.strength(now, lifetime) * 4.0F);
                int rgb = switch (marker.kind()) {
                    case BLOCK -> 0xFF9656;
                    case PLAYER -> 0xEF9B8C;
                    case ENTITY -> 0xE7CD86;
                    case AMBIENT -> 0x8DD8D4;
                };
                int color = GuiTheme.alpha(rgb, opacity * 0.9);
                class_2338 pos = new class_2338(marker.pos().x(), marker.pos().y(), marker.pos().z());
                ScreenProjector.Rect rect = projector.box(
                    ctx, new class_238(pos).method_1014(0.015), color
                );
                if (rect == null) return;
                if (module.labels.isEnabled() && opacity > 0.2) {
                    String id = marker.sound().substring(marker.sound().indexOf(':') + 1)
                        .replaceFirst("^block\\.", "").replace('.', ' ').replace('_', ' ');
                    labels.add(new Label(
                        rect,
                        (marker.approximate() ? "~ " : "") + id
                            + (marker.count() > 1 ? " x" + marker.count() : "")
                            + "  " + Math.round(distance) + "m",
                        GuiTheme.alpha(rgb, opacity), distance
                    ));
                }
                if (module.tracers.isEnabled()) {
                    projector.tracer(ctx, rect, GuiTheme.alpha(rgb, opacity * 0.4));
                }
            });
    }

    private static class_243 center(SoundMemory.Marker marker) {
        return new class_243(marker.pos().x() + 0.5, marker.pos().y() + 0.5, marker.pos().z() + 0.5);
    }

    private static void lights(
        class_332 ctx, ScreenProjector projector, List<Label> labels, class_243 camera
    ) {
        Modules.LightBaseFinder module = DrabeRia.get().getModules().get(Modules.LightBaseFinder.class);
        if (!module.isEnabled()) return;
        DrabeRia.get().getLightScanner().lights().stream()
            .sorted(Comparator.comparingDouble(
                light -> camera.method_1025(class_243.method_24953(light.pos()))
            ))
            .limit(96)
            .forEach(light -> {
                double distance = camera.method_1022(class_243.method_24953(light.pos()));
                if (distance > module.range.getValue()) return;
                ScreenProjector.Rect rect = projector.box(
                    ctx, new class_238(light.pos()).method_1014(0.025), 0xFFEFC36F
                );
                if (rect == null) return;
                if (module.labels.isEnabled()) {
                    labels.add(new Label(
                        rect, light.name() + "  " + Math.round(distance) + "m",
                        0xFFFFD58A, distance
                    ));
                }
                if (module.tracers.isEnabled()) {
                    projector.tracer(ctx, rect, 0x77EFC36F);
                }
            });
    }

    private static void storage(
        class_332 ctx, class_310 mc, ScreenProjector projector, List<Label> labels, class_243 camera
    ) {
        Modules.StorageESP module = DrabeRia.get().getModules().get(Modules.StorageESP.class);
        if (!module.isEnabled()) return;
        DrabeRia.get().getScanner().storage().stream()
            .sorted(Comparator.comparingDouble(
                entry -> camera.method_1025(class_243.method_24953(entry.pos()))
            ))
            .limit(80)
            .forEach(entry -> {
                double distance = camera.method_1022(class_243.method_24953(entry.pos()));
                if (distance > module.range.getValue() || !loaded(mc, entry.pos())) return;
                ScreenProjector.Rect rect = projector.box(
                    ctx, new class_238(entry.pos()).method_1011(0.025), 0xBB7EDBD2
                );
                if (rect != null && module.labels.isEnabled()) {
                    labels.add(new Label(
                        rect, entry.name() + "  " + Math.round(distance) + "m", 0xFF9AE1D8, distance
                    ));
                }
            });
    }

    private static boolean loaded(class_310 mc, class_2338 pos) {
        return mc.field_1687.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    private static void drawLabels(
        class_332 ctx, class_310 mc, List<Label> labels
    ) {
        labels.sort(Comparator.comparingDouble(Label::distance));
        List<LabelArea> occupied = new ArrayList<>();
        for (Label label : labels) {
            if (occupied.size() >= 28) break;
            String text = mc.field_1772.method_27523(
                label.text(), Math.min(230, ctx.method_51421() - 16)
            );
            int width = mc.field_1772.method_1727(text);
            int x = (int) Math.max(4,
                Math.min(ctx.method_51421() - width - 4, label.rect().centerX() - width * 0.5)
            );
            int y = (int) Math.max(4, Math.min(ctx.method_51443() - 15, label.rect().top() - 13));
            LabelArea area = new LabelArea(x, y, width);
            if (occupied.stream().anyMatch(area::intersects)) continue;
            occupied.add(area);
            GlassPainter.rounded(ctx, x - 3, y - 2, width + 6, 12, 3, 0xAE191419);
            ctx.method_51433(mc.field_1772, text, x, y, label.color(), false);
        }
    }

    private static void health(class_332 ctx, class_1657 player, ScreenProjector.Rect rect) {
        float ratio = Math.max(0,
            Math.min(1, player.method_6032() / Math.max(1, player.method_6063()))
        );
        int x = (int) rect.left() - 4;
        int top = (int) rect.top();
        int bottom = (int) rect.bottom();
        if (bottom - top < 4 || x < 1) return;
        ctx.method_25294(x, top, x + 2, bottom, 0xA12E2223);
        ctx.method_25294(x, bottom - (int) ((bottom - top) * ratio), x + 2, bottom,
            ratio > 0.5 ? 0xFF94D7A5 : 0xFFF19E7D);
    }

    private static void hud(class_332 ctx, class_310 mc) {
        ModuleManager modules = DrabeRia.get().getModules();
        Modules.HUD hud = modules.get(Modules.HUD.class);
        int y = 9;
        if (hud.watermark.isEnabled()) {
            GlassPainter.rounded(ctx, 7, 7, 126, 27, 5, 0xAB191419);
            GlassPainter.flame(ctx, 14, 12, 1);
            ctx.method_51433(mc.field_1772, "FLAME", 29, 13, GuiTheme.TEXT, false);
            GlassPainter.text(
                ctx, mc.field_1772, "CLIENT  /  1.3.3", 65.0F, 15.0F,
                0.65F, GuiTheme.ACCENT
            );
            y = 40;
        }
        if (hud.performance.isEnabled()) {
            int ping = -1;
            if (mc.method_1562() != null) {
                class_640 info = mc.method_1562().method_2871(mc.field_1724.method_5667());
                if (info != null) ping = info.method_2959();
            }
            String text = mc.method_47599() + " FPS"
                + (ping >= 0 ? "  /  " + ping + " ms" : "");
            GlassPainter.text(ctx, mc.field_1772, text, 9.0F, y, 0.85F, 0xFFE4CDC0);
            y += 13;
        }
        if (hud.coordinates.isEnabled()) {
            GlassPainter.text(ctx, mc.field_1772, String.format(
                Locale.ROOT, "XYZ %.0f %.0f %.0f",
                mc.field_1724.method_23317(), mc.field_1724.method_23318(), mc.field_1724.method_23321()
            ), 9.0F, y, 0.85F, 0xFFBFAFA5);
        }
        if (hud.arrayList.isEnabled()) {
            List<Module> active = modules.getModules().stream()
                .filter(module -> module.isEnabled() && module != hud)
                .sorted(Comparator.comparingInt(
                    (Module module) -> mc.field_1772.method_1727(module.getName())
                ).reversed())
                .toList();
            int row = 8;
            int right = ctx.method_51421() - 9;
            for (Module module : active) {
                int width = mc.field_1772.method_1727(module.getName());
                GlassPainter.rounded(ctx, right - width - 10, row, width + 12, 15, 3,
                    0x9B191419);
                ctx.method_25294(right + 1, row + 3, right + 3, row + 12, GuiTheme.ACCENT);
                ctx.method_51433(mc.field_1772, module.getName(), right - width - 4, row + 3,
                    0xFFF0C9AE, false);
                row += 17;
            }
        }
    }

    private static void freecam(class_332 ctx, class_310 mc) {
        Modules.Freecam settings = DrabeRia.get().getModules().get(Modules.Freecam.class);
        double distance = DrabeRia.get().getFreecam().getPos().method_1022(
            mc.field_1724.method_33571()
        );
        String text = String.format(
            Locale.ROOT, "FREECAM  %.1fx  /  BODY %.0fm  /  F6",
            settings.speed.getValue(), distance
        );
        int width = mc.field_1772.method_1727(text);
        int x = (ctx.method_51421() - width) / 2;
        int y = ctx.method_51443() - 55;
        GlassPainter.rounded(ctx, x - 8, y - 6, width + 16, 30, 5, 0xBD191419);
        ctx.method_51433(mc.field_1772, text, x, y, GuiTheme.GOLD, false);
        GlassPainter.text(
            ctx, mc.field_1772, "Local camera only. Your body can still take damage.",
            x, y + 13, 0.65F, GuiTheme.MUTED
        );
    }
}

package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The control screen at the default 960 x 540 GUI size. Its panel slides in from up to 10 px below for 200 ms of
 * real time, so clicks aim 5 px below a control's centre.
 */
class ScreenTest {
    /** The frames a run printed, split at each "frame N" line. */
    static String[] frames(String out) {
        return out.split("(?<=\n)frame \\d+\n");
    }

    @Test
    void rightShiftOpensItFiltersAndToggleWorkAndEscClosesWithTheConfigWritten() throws Exception {
        String dir = Files.createTempDirectory("flame").toString();
        String out = Game.run(dir, Game.world("key RSHIFT", "click 60 148", "key LCTRL press", "key F", "key LCTRL release",
                "type crystal", "click 295 164", "render", "key ESC", "print screen"));
        assertTrue(out.contains("| Combat\n  | 2 modules / available\n  | AutoCrystal\n"), out);
        assertTrue(out.contains("| IN GAME  /  2 active\n") && out.contains("| crystal\n"), out);
        assertTrue(out.endsWith("screen none\n"), out);
        assertTrue(Files.readString(Path.of(dir, "flame.json")).contains("\"AutoCrystal\": {\n      \"enabled\": true"));
    }

    @Test
    void keyCaptureRefusesReservedKeysCancelsClearsAndTakesAKeyFromItsHolder() {
        String[] f = frames(Game.run(Game.world("key RSHIFT",
                "click 565 255 middle", "key RSHIFT", "key END", "key G", "render",
                "click 295 255 middle", "key G", "render",
                "click 868 226", "key ESC", "render",
                "click 868 226", "key BACKSPACE", "render")));
        assertTrue(f[1].contains("| Surround\n  | COMBAT\n  | Places obsidian around your feet. Hold ob\n  | BIND  G\n"), f[1]);
        assertTrue(f[1].contains("| This key is reserved.\n"), f[1]);
        assertTrue(f[2].contains("| BIND  G\n  | SETTINGS  >\n  | Surround\n  | COMBAT\n  | Places obsidian around your feet. Hold ob\n  | BIND  --\n"), f[2]);
        assertTrue(f[2].contains("| AnchorMacro\n  | DISABLED\n") && f[2].contains("| Keybind\n  | G\n"), f[2]);
        assertTrue(f[3].contains("| Keybind\n  | G\n"), f[3]);
        assertFalse(f[4].contains("BIND  G"), f[4]);
        assertTrue(f[4].contains("| Keybind\n  | None\n"), f[4]);
    }

    @Test
    void sliderTakesThePressPointFollowsTheDragAndResetsOnRightClick() {
        String[] f = frames(Game.run(Game.world("key RSHIFT", "press 819 277", "render", "mouse 960 300", "render",
                "release", "click 760 277 right", "render")));
        assertTrue(f[1].contains("| Range (m)\n  | 136\n"), f[1]);
        assertTrue(f[2].contains("| Range (m)\n  | 256\n"), f[2]);
        assertTrue(f[3].contains("| Range (m)\n  | 128\n"), f[3]);
    }

    @Test
    void seedFieldRejectsAnInvalidSeedAndAppliesAValidOneWithEnter() {
        String[] f = frames(Game.run(Game.world("key RSHIFT", "click 295 479 right", "click 790 278",
                "key LCTRL press", "key A", "key LCTRL release", "type 4x2", "key ENTER", "render",
                "key BACKSPACE", "key BACKSPACE", "type 2", "key ENTER", "render")));
        assertTrue(f[1].contains("| DISABLED\n") && f[1].contains("| Enter a valid 64-bit integer seed.\n"), f[1]);
        assertTrue(f[2].contains("| ENABLED\n") && f[2].contains("| Seed saved. SeedXray is scanning.\n"), f[2]);
    }

    @Test
    void freecamOutsideAWorldAsksToJoinFirst() {
        String out = Game.run(new String[] {"key RSHIFT", "click 60 200", "click 295 169", "render"});
        assertTrue(out.contains("| MENU  /  1 active\n  | Join a world before enabling this module.\n"), out);
    }

    @Test
    void profileAndDisableAllReportTheirNoticesAndEnabledOnlyFollowsThem() {
        String[] f = frames(Game.run(Game.world("key RSHIFT", "click 81 455", "click 81 266", "render", "click 81 486", "render")));
        assertTrue(f[1].contains("| 3 modules / enabled\n  | CrystalESP\n"), f[1]);
        assertTrue(f[1].contains("| IN GAME  /  3 active\n  | Profile applied. Combat automation was not enabled.\n"), f[1]);
        assertTrue(f[2].contains("| 0 modules / enabled\n  | No matching modules\n"), f[2]);
        assertTrue(f[2].contains("| IN GAME  /  0 active\n  | All modules disabled.\n"), f[2]);
    }

    @Test
    void wheelScrollsTheSettingsOverTheInspectorAndTheListElsewhere() {
        String[] f = frames(Game.run(Game.world("key RSHIFT", "mouse 800 420", "scroll -3", "render", "mouse 400 300",
                "scroll -20", "render")));
        assertTrue(f[1].contains("| Keybind\n  | None\n  | Max markers\n") && f[1].contains("| AutoTotem\n"), f[1]);
        assertTrue(f[2].contains("| Keybind\n  | None\n  | Max markers\n") && f[2].contains("| Zoom\n"), f[2]);
        assertFalse(f[2].contains("AutoTotem"), f[2]);
    }
}

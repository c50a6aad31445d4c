package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Clicks aim as in ScreenTest. */
class ConfigTest {
    @Test
    void stateKeysSettingsSeedAndGlassAreReadBackAtTheNextStart() throws Exception {
        String dir = Files.createTempDirectory("flame").toString();
        // Freecam (F6) on; Range 136; AutoTotem on; G bound to Surround; seed 42 (SeedXray on); opacity 60; ESC writes.
        // G then turns Surround on, written by the ticks a second later. The appearance reset at the end is not
        // written: the run stops before its deferred write.
        Game.run(dir, Game.world("key F6", "key RSHIFT", "press 819 277", "release", "click 295 164",
                "click 565 255 middle", "key G", "click 295 479 right", "click 790 278", "key LCTRL press", "key A",
                "key LCTRL release", "type 42", "key ENTER", "click 81 288", "press 344 176", "release", "key ESC",
                "key G", "tick 21", "key RSHIFT", "click 81 288", "click 249 469"));
        String[] f = ScreenTest.frames(Game.run(dir, Game.world("key RSHIFT", "render", "click 295 479 right", "render",
                "click 81 288", "render", "click 249 469")));
        assertTrue(f[1].contains("| Range (m)\n  | 136\n") && f[1].contains("| IN GAME  /  4 active\n"), f[1]);
        assertTrue(f[1].contains("| Surround\n  | COMBAT\n  | Places obsidian around your feet. Hold ob\n  | BIND  G\n"), f[1]);
        assertTrue(f[2].contains("| SeedXray\n  | ENABLED\n") && f[2].endsWith("| 42\n"), f[2]);
        assertTrue(f[3].contains("| Glass opacity (%)\n  | 60\n"), f[3]);
    }

    @Test
    void aSavedSeedEqualToThePreviousDefaultGivesWayToTheTargetSeed() throws Exception {
        Path dir = Files.createTempDirectory("flame");
        Files.writeString(dir.resolve("flame.json"), "{\"seedXrayTarget\": 6608149111735331168}");
        String out = Game.run(dir.toString(), new String[] {"key RSHIFT", "click 295 479 right", "render"});
        assertTrue(out.endsWith("| -3310122802218322899\n"), out);
    }
}

package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KeysTest {
    @Test
    void aModuleKeyTogglesItInGameAndEndDisablesEveryModule() {
        String out = Game.run(Game.world("key F6", "render", "key F6", "render", "key F6", "key END", "render"));
        String[] f = ScreenTest.frames(out);
        assertTrue(f[1].contains("| 60 FPS  /  0 ms\n  | Freecam\n"), f[1]);
        assertTrue(f[2].contains("| 60 FPS  /  0 ms\n") && !f[2].contains("Freecam"), f[2]);
        // Nothing is drawn once the HUD is off too.
        assertTrue(out.endsWith("frame 3\n"), out);
    }
}

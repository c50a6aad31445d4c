package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import standin.loader.Launch;

class StartTest {
    @Test
    void modLoadsWithEveryMixinAndDrawsTheHud() {
        Launch.audit();
        String out = Game.run(Game.world("ping 35", "tick 2", "render"));
        assertTrue(out.contains("started Flame Client 1.3.3"), out);
        assertTrue(out.contains("| FLAME\n") && out.contains("| CLIENT  /  1.3.3\n"), out);
        assertTrue(out.contains("| 60 FPS  /  35 ms\n"), out);
    }
}

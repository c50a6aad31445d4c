package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoHurtCamTest {
    @Test
    void hurtTiltOnlyWithout() {
        String out = Game.run(Game.world("hurt", "tick 2", "print camera", "key RSHIFT", "click 66 221", "click 290 150", "key ESC",
                "hurt", "tick 2", "print camera"));
        assertTrue(out.contains("tilt -9.59 hand") && out.contains("tilt 0.00 hand"), out);
    }
}

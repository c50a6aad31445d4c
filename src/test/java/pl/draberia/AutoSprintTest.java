package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AutoSprintTest {
    @Test
    void playerSprints() {
        String out = Game.run(Game.world("key RSHIFT", "click 66 195", "click 560 150", "key ESC", "key w press", "tick 2", "print player"));
        assertTrue(out.contains("player pos 0.50 64.00 0.73 yaw 0.0 pitch 0.0 slot 0 main empty offhand empty sprinting true"), out);
    }

    @Test
    void onlyWhenFedNotCollidingUsingOrSneaking() {
        String out = Game.run(Game.world("key RSHIFT", "click 66 195", "click 560 150", "key ESC", "food 6", "key w press",
                "tick", "print player", "creative on", "tick", "print player", "creative off", "tick", "print player",
                "food 20", "collide on", "tick", "print player", "collide off", "using on", "tick", "print player",
                "using off", "key LSHIFT press", "tick", "print player", "key LSHIFT release", "tick", "print player"));
        String sprinting = Pattern.compile("sprinting (\\w+)").matcher(out).results().map(m -> m.group(1)).collect(Collectors.joining(" "));
        assertEquals("false true false false false false true", sprinting, out);
    }
}

package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ZoomTest {
    static String fovs(String... script) {
        String out = Game.run(Game.world(script));
        return Pattern.compile(" fov (\\S+)").matcher(out).results().map(m -> m.group(1)).collect(Collectors.joining(" "));
    }

    @Test
    void fovEasesInAndBack() {
        String[] fov = fovs("key RSHIFT", "click 66 221", "click 560 150", "key ESC", "print camera", "tick 20", "print camera",
                "key RSHIFT", "click 66 221", "click 560 150", "key ESC", "print camera", "tick 20", "print camera").split(" ");
        assertEquals("23.33 70.00", fov[1] + " " + fov[3]);
        assertEquals(false, fov[0].equals("23.33") || fov[2].equals("70.00"), String.join(" ", fov)); // eased
    }

    @Test
    void withoutSmoothTransitionAtOnce() {
        assertEquals("23.33 70.00", fovs("key RSHIFT", "click 66 221", "click 560 150 right", "click 902 291", "click 560 150",
                "key ESC", "print camera", "key RSHIFT", "click 66 221", "click 560 150", "key ESC", "print camera"));
    }
}

package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

class FreecamTest {
    @Test
    void cameraFliesWhileTheBodyStays() {
        String out = Game.run(Game.world("key F6", "key w press", "tick 5", "render", "print camera", "print player"));
        assertTrue(out.contains("camera pos 0.50 65.62 3.47 yaw 0.0 pitch 0.0 fov 70.00 tilt 0.00 hand hidden body shown"), out);
        assertTrue(out.contains("player pos 0.50 64.00 0.50 "), out);
        assertTrue(out.contains("| FREECAM  0.8x  /  BODY 3m  /  F6\n"), out);
    }

    @Test
    void sprintMouseWheelAndTether() {
        String out = Game.run(Game.world("key F6", "key LCTRL press", "key w press", "tick", "print camera", "look-mouse 100 -50",
                "scroll 1", "tick 120", "print camera", "print player", "render",
                "key RSHIFT", "click 66 195", "click 290 150 right", "click 902 345", "key ESC", "scroll 1", "render"));
        assertTrue(out.contains("camera pos 0.50 65.62 1.34 "), out); // 0.8 x 2.5, eased by 0.42
        assertTrue(out.contains("yaw 15.0 pitch -7.5 fov"), out);
        assertTrue(out.contains("player pos 0.50 64.00 0.50 yaw 0.0 pitch 0.0 slot 0 "), out);
        assertEquals(2, out.split("FREECAM  0.9x  /  BODY 192m").length - 1, out);
    }

    @Test
    void noAttackBreakingOrUseAndCombatPaused() {
        String out = Game.run(Game.world("give 0 obsidian 9", "aim 1.5 64 0.5", "key F6", "press left", "tick", "release left",
                "press right", "tick 2", "release right", "key RSHIFT", "click 560 236", "key ESC", "press right", "tick 2",
                "print screen", "key F6", "press right", "tick", "release right"));
        String[] parts = out.split("screen none");
        assertEquals(1, parts[0].split("server <-").length - 1, out); // abort breaking only
        assertTrue(parts[1].contains("server <- use block 1 63 0"), out);
    }

    @Test
    void offOnWorldChangeAndDeathNotSaved() throws Exception {
        String dir = Files.createTempDirectory("flame").toString();
        String out = Game.run(dir, Game.world("key F6", "wait 1100", "tick", "join overworld 42", "print camera",
                "me 0.5 64 0.5", "key F6", "health 0", "tick", "print camera"));
        assertEquals(2, out.split("hand shown body hidden").length - 1, out);
        assertFalse(JsonParser.parseString(Files.readString(Path.of(dir, "flame.json"))).getAsJsonObject()
                .getAsJsonObject("modules").getAsJsonObject("Freecam").has("enabled"));
    }
}

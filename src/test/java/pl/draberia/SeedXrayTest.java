package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class SeedXrayTest {
    /** Control screen, Render, SeedXray's inspector (right click), the seed field emptied and typed, Enter, closed. */
    private static String seed(String seed) {
        return "key RSHIFT\nclick 66 169\nclick 295 240 right\nclick 790 273\n" + "key BACKSPACE\n".repeat(20)
                + "type " + seed + "\nkey ENTER\nkey ESC";
    }

    private static int pixels(BufferedImage image, int argb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == argb) n++;
        return n;
    }

    @Test
    void matchingSeedFindsAndPredictsTheSameOresBoxesThemAndUnloads() throws Exception {
        Path png = Files.createTempFile("seedxray", ".png");
        String out = Game.run(new String[] {"join overworld 12345", "generate -1 -1 1 1", "me 8 70 8 0 45", seed("12345"), "tick 9",
                "render " + png, "print seedxray", "key RSHIFT", "click 66 169", "click 295 240 right", "click 815 301", "print seedxray"});
        assertTrue(out.contains("| SEED XRAY\n  | COMPLETE\n  | CHUNKS  9 / 9\n"), out);
        // Every marker is the world's block, the prediction gives the same ores, and finding ores turned the module off.
        Matcher m = Pattern.compile("seedxray COMPLETE chunks 9/9 markers (\\d+) in world \\1 predicted \\1 in world \\1 module off\n").matcher(out);
        assertTrue(m.find() && Integer.parseInt(m.group(1)) > 0, out);
        BufferedImage image = ImageIO.read(png.toFile());
        assertTrue(pixels(image, 0xFF9299A3) > 100 && pixels(image, 0xFFFF984F) > 100, "coal and copper boxes in their colours");
        assertTrue(out.endsWith("seedxray WAITING chunks 0/0 markers 0 in world 0 predicted 0 in world 0 module off\n"), out);
    }

    @Test
    void statusRules() throws Exception {
        Path config = Files.createTempDirectory("flame");
        String out = Game.run(config.toString(), new String[] {"join overworld 12345", "me 8 70 8", seed("54321"), "tick 2", "render", "print seedxray",
                seed("12345"), "tick 2", "render", "print seedxray"});
        assertTrue(out.contains("| WRONG SEED\n  | CHUNKS  0 / 0\n"), out);
        assertTrue(out.contains("seedxray WRONG SEED chunks 0/0 markers 0 in world 0 predicted 0 in world 0 module on\n"), out);
        // No loaded chunk: nothing found, so the module stays on.
        assertTrue(out.contains("| NO LOADED CHUNKS\n"), out);
        assertTrue(out.endsWith("seedxray NO LOADED CHUNKS chunks 0/0 markers 0 in world 0 predicted 0 in world 0 module on\n"), out);

        Path file = config.resolve("flame.json");
        Files.writeString(file, Files.readString(file).replaceAll("\"enabled\": true(,\\s*\"color\")", "\"enabled\": false$1"));
        out = Game.run(config.toString(), new String[] {"join overworld 12345", "generate 0 0 0 0", "me 8 70 8", "tick 2", "render", "print seedxray"});
        assertTrue(out.contains("| SELECT ORES\n"), out);
        assertTrue(out.endsWith("seedxray SELECT ORES chunks 0/0 markers 0 in world 0 predicted 0 in world 0 module on\n"), out);
    }
}

package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The world overlays, each in a frame of a world built by a script. */
class OverlaysTest {
    /** Finds the module on the control screen, opens its inspector (a right click on its card) and clicks there. */
    private static String screen(String module, String... clicks) {
        return "key RSHIFT\nclick 600 97\ntype " + module + "\nclick 290 160 right\n" + String.join("\n", clicks) + "\nkey ESC";
    }

    /** As screen(), first switching the module on in its inspector. */
    private static String on(String module, String... clicks) {
        return screen(module, "click 818 141\n" + String.join("\n", clicks));
    }

    @Test
    void crystalEspLabelsCrystalsInRangeByBodyDistance() {
        String out = Game.run(Game.world("crystal 0.5 64 3.5", "crystal 4.5 64 8.5", "crystal 0.5 64 40.5", on("CrystalESP"), "tick", "render"));
        assertTrue(out.contains("frame 1\n  | CRYSTAL  3.0m\n  | CRYSTAL  8.9m\n  | FLAME"), out);
    }

    @Test
    void holeEspBoxesHolesAndBlastResistanceRestrictsTheWalls(@TempDir File dir) throws IOException {
        File png = new File(dir, "holes.png");
        // An obsidian hole straight ahead, a stone one at 3 63 3 (to the left on screen).
        Game.run(Game.world("look 0 40", "block 0 63 4 air", "block 0 62 4 obsidian", "block 1 63 4 obsidian", "block -1 63 4 obsidian",
                "block 0 63 5 bedrock", "block 0 63 3 crying_obsidian", "block 3 63 3 air", on("HoleESP"), "tick", "render " + png,
                screen("HoleESP", "click 900 300"), "tick 10", "render " + new File(dir, "after.png")));
        assertTrue(green(png, 400, 560) > 0 && green(png, 0, 300) == 0);
        assertTrue(green(new File(dir, "after.png"), 0, 300) > 0);
    }

    /** Pixels of the hole colour between the columns. */
    private static int green(File png, int from, int to) throws IOException {
        BufferedImage image = ImageIO.read(png);
        int count = 0;
        for (int x = from; x < to; x++) for (int y = 60; y < 500; y++) {
            int rgb = image.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
            if (g > b + 15 && g > r + 40) count++;
        }
        return count;
    }

    @Test
    void playerEspShowsLivingOtherPlayersWithHealth() {
        String out = Game.run(Game.world("player Alex 2.5 64 8.5 health 14 absorption 4", "player Steve -6.5 64 12.5 health 6",
                "player Ghost 0.5 64 6.5 spectator", "player Dead 1.5 64 5.5", "kill Dead", "player Far 0.5 64 200",
                on("PlayerESP"), "tick", "render", screen("PlayerESP", "click 900 300"), "render"));
        assertTrue(out.contains("frame 1\n  | Alex 18HP  8m\n  | Steve 6HP  14m\n  | FLAME"), out);
        assertTrue(out.contains("frame 2\n  | Alex  8m\n  | Steve  14m\n"), out);
    }

    @Test
    void storageAndBaseEspScanTheLoadedBlockEntities() {
        String out = Game.run(Game.world("block 2 64 6 chest", "block 3 64 6 barrel", "block -3 64 8 furnace", "block -4 64 8 beacon",
                "block -20 64 20 chest", "block -22 64 20 chest", on("StorageESP", "click 900 290"), on("BaseESP"), "tick 10", "render",
                "join the_nether 7", "chunks -2 -2 2 2", "me 0.5 64 0.5 0 0", "tick 3", "render"));
        assertTrue(out.contains("frame 1\n  | Chest  6m\n  | Barrel  7m\n  | BASE?  4 blocks  7m\n  | Furnace  9m\n  | Chest  28m\n"), out);
        assertFalse(out.contains("BASE?  2"), out);
        // A world change drops the old world's results.
        assertFalse(out.substring(out.indexOf("frame 2")).contains("m\n"), out);
    }

    @Test
    void lightBaseFinderLabelsPlacedLightsBelowTheSurface() {
        String out = Game.run(Game.world("look 0 30", "fill -3 55 4 4 58 10 air", "block 0 55 6 torch", "block 3 55 9 lantern",
                "block -2 55 8 candle", "block 2 55 5 lava", "block 5 64 3 torch", on("LightBaseFinder"), "tick 5", "render"));
        assertTrue(out.contains("frame 1\n  | Torch  12m\n  | Candle  13m\n  | Lantern  14m\n  | FLAME"), out);
    }

    @Test
    void soundBaseFinderPinsFiltersCountsAndIgnoresOwnSounds() {
        String out = Game.run(Game.world("look 0 30", "block 2 64 6 chest", "player Alex -5.5 64 9.5", "creative on",
                on("SoundBaseFinder", "mouse 820 400", "scroll -10", "click 900 309"),
                "sound minecraft:block.chest.open block 2.5 64.5 6.5", "wait 200", "sound minecraft:block.chest.open block 2.5 64.5 6.5",
                "sound minecraft:block.stone.hit block -0.5 64.5 10.5", "sound minecraft:entity.zombie.ambient hostile 5.5 64 9.5",
                "sound minecraft:block.stone.hit block 0.5 63.5 200.5", "aim 0.5 64 3.5", "press left", "release left",
                "sound minecraft:entity.player.hurt player entity me", "sound minecraft:entity.player.hurt player entity Alex",
                "look 0 30", "tick", "render"));
        assertTrue(out.contains("frame 1\n  | chest open x2  6m\n  | ~ stone hit  10m\n  | ~ entity player hurt  11m\n  | FLAME"), out);
    }

    @Test
    void loopingSoundsStayWhilePlayingAndOthersFadeAfterTheirLifetime() {
        String out = Game.run(Game.world("look 0 30", "block 2 64 6 furnace", "block -2 64 6 campfire", on("SoundBaseFinder"),
                "sound minecraft:block.furnace.fire_crackle block 2.5 64.5 6.5 repeat", "sound minecraft:block.campfire.crackle block -1.5 64.5 6.5 repeat",
                "tick 5", "stopsound minecraft:block.campfire.crackle", "wait 10000", "tick 5", "wait 10000", "tick", "render"));
        assertEquals(1, out.split("crackle").length - 1, out);
        assertTrue(out.contains("| furnace fire crackle  6m\n"), out);
    }
}

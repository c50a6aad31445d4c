package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class CombatTest {
    private static final String SWAP = "server <- click slot 20 button 40 field_7791";

    /** Runs a script in the stone-floor world with the modules (and their settings) given as config JSON. */
    private static String play(String modules, String... lines) throws IOException { return Game.run(config(modules), Game.world(lines)); }


    private static String config(String modules) throws IOException {
        Path dir = Files.createTempDirectory("flame");
        Files.writeString(dir.resolve("flame.json"), "{\"modules\":{" + modules + "}}");
        return dir.toString();
    }

    private static int count(String out, String part) { return out.split(Pattern.quote(part), -1).length - 1; }

    @Test
    void autoTotemOpensGlidesSwapsWaitsForTheServerAndCloses() throws IOException {
        String out = play("\"AutoTotem\":{\"enabled\":true}", "give 20 totem_of_undying", "tick 30", "print cursor", "print screen", "print player");
        assertTrue(out.contains(SWAP) && out.contains("server -> slot 45 = 1 minecraft:totem_of_undying"), out);
        assertTrue(out.contains("cursor 888.0 594.0\nscreen none\n"), out); // slot 20's centre, 444 297 scaled
        assertTrue(out.contains("main empty offhand 1 minecraft:totem_of_undying"), out);
    }

    @Test
    void autoTotemLeavesAScreenToAManualClickAndAsksALateServerToResync() throws IOException {
        // The click at the totem is refused as a cursor move: it lands on the glide's path, and the module steps aside.
        String out = play("\"AutoTotem\":{\"enabled\":true}", "give 20 totem_of_undying", "tick 2", "click 444 297", "tick 30", "print screen");
        assertFalse(out.contains("button 0") || out.contains(SWAP), out);
        assertTrue(out.endsWith("screen class_490\n"), out);
        out = play("\"AutoTotem\":{\"enabled\":true}", "ping 400", "give 20 totem_of_undying", "tick 30");
        assertTrue(out.contains(SWAP + " sync 0 revision 0 changed {45, 20}\nserver <- click slot -999 button 0 field_7790 sync 0 revision -1"), out);
        assertTrue(out.contains("server -> full inventory"), out);
    }

    @Test
    void autoTotemHoverOnlyWaitsForTheMouseAndDoubleHandSelectsTheSpare() throws IOException {
        String out = play("\"AutoTotem\":{\"enabled\":true,\"settings\":{\"Hover totem only\":true,\"Double hand\":true,\"Include hotbar totems\":false}}",
                "give 20 totem_of_undying", "give 4 totem_of_undying", "tick 10", "print inventory", "mouse 444 297", "tick 10", "print player");
        assertTrue(out.contains("inventory 4=1 minecraft:totem_of_undying 20=1 minecraft:totem_of_undying cursor=empty\n" + SWAP), out);
        assertTrue(out.contains("slot 4 main 1 minecraft:totem_of_undying offhand 1 minecraft:totem_of_undying"), out);
    }

    @Test
    void autoTotemKeepsToItsThresholdAndOpensNoInventoryInCreative() throws IOException {
        String out = play("\"AutoTotem\":{\"enabled\":true,\"settings\":{\"Only empty offhand\":false,\"Health threshold\":10}}",
                "give 20 totem_of_undying", "give 40 end_crystal", "tick 10", "health 8", "creative on", "tick 10", "print screen",
                "key E", "tick 20", "print inventory", "print screen");
        assertEquals(1, count(out, "server <- "), out);
        assertTrue(out.contains("screen none\n" + SWAP), out);
        assertTrue(out.endsWith("inventory 20=1 minecraft:end_crystal 40=1 minecraft:totem_of_undying cursor=empty\nscreen class_490\n"), out);
    }

    @Test
    void autoCrystalPlacesOnObsidianAndBreaksTheAimedCrystal() throws IOException {
        String out = play("\"AutoCrystal\":{\"enabled\":true}", "block 0 64 2 obsidian", "give 0 end_crystal 8", "press right",
                "aim 0.5 65 2.5", "tick", "print entities", "aim 0.5 65.8 2.5", "tick 6", "print entities", "print inventory");
        assertEquals(1, count(out, "server <- use block 0 64 2 field_11036 field_5808"), out); // the game's own use is left out
        assertTrue(out.contains("entity End Crystal at 0.50 65.00 2.50\nserver <- attack End Crystal at 0 65 2\n"), out);
        assertTrue(out.contains("entity End Crystal at 0.50 65.00 2.50 (dead)\ninventory 0=7 minecraft:end_crystal"), out);
    }

    @Test
    void anchorMacroChargesAndDetonatesWhereAnchorsDoNotWork() throws IOException {
        String out = play("\"AnchorMacro\":{\"enabled\":true}", "block 0 64 2 respawn_anchor", "give 3 glowstone 4", "select 5",
                "aim 0.5 64.5 2", "tick", "print block 0 64 2", "tick 12", "print block 0 64 2", "print player");
        assertEquals(2, count(out, "server <- use block 0 64 2 field_11043 field_5808"), out);
        assertTrue(out.contains("respawn_anchor[charges=0]") && out.contains("block 0 64 2 minecraft:air\nplayer"), out);
        assertTrue(out.contains("slot 0 main empty"), out);
    }

    @Test
    void anchorMacroStepsAsideInTheNetherAndRestoresTheSlotWhenAbandoned() throws IOException {
        String anchor = "\"AnchorMacro\":{\"enabled\":true}";
        String out = Game.run(config(anchor), new String[]{"join the_nether 1", "chunks -1 -1 1 1",
                "fill -4 63 -4 4 63 4 netherrack", "me 0.5 64 0.5", "block 0 64 2 respawn_anchor", "give 3 glowstone 4",
                "aim 0.5 64.5 2", "tick 5", "print player"});
        assertFalse(out.contains("server <-") || out.contains("slot 3"), out);
        out = play(anchor, "block 0 64 2 respawn_anchor", "give 3 glowstone 4", "select 5", "aim 0.5 64.5 2", "tick",
                "print player", "look 0 -90", "tick 2", "print player");
        assertTrue(out.contains("slot 3 main 4 minecraft:glowstone") && out.endsWith("slot 5 main empty offhand empty sprinting false sneaking false health 20.0\n"), out);
        out = play(anchor, "block 0 64 2 respawn_anchor", "give 0 glowstone 4", "aim 0.5 64.5 2", "tick 12", "print block 0 64 2");
        assertTrue(out.endsWith("respawn_anchor[charges=1]\n"), out); // the detonation slot holds glowstone: blocked
    }

    @Test
    void surroundPlacesAtTheAimedSideThenOnVisibleSupportsWithSlotSwitching() throws IOException {
        String out = play("\"Surround\":{\"enabled\":true}", "give 0 obsidian 4", "press right", "aim 1.5 64 0.5", "tick", "print block 1 64 0");
        assertTrue(out.contains("server <- use block 1 63 0 field_11036 field_5808\nblock 1 64 0 minecraft:obsidian"), out);
        out = play("\"Surround\":{\"enabled\":true,\"settings\":{\"Manual aim\":false,\"Require held obsidian\":false}}",
                "give 2 obsidian 16", "block 0 64 -1 stone", "press right", "tick 30", "print player", "tick", "print player", "tick", "print player",
                "tick", "print player", "release right", "tick", "print inventory", "print player");
        for (String floor : new String[]{"-1 63 0", "0 63 1", "1 63 0"}) assertTrue(out.contains("use block " + floor + " field_11036"), out);
        // With the ring complete the hotbar stays on the player's slot while right mouse is held.
        assertTrue(out.contains("inventory 2=13 minecraft:obsidian") && count(out, "slot 0 main empty") == 5, out);
    }
}

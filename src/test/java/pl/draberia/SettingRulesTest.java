package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pl.draberia.gui.KeyNames;
import pl.draberia.setting.NumberSetting;
import pl.draberia.setting.OreHighlightSetting;

/** The rules the screen's rows and the config rest on; pure classes, called directly. */
class SettingRulesTest {
    @Test
    void numberSnapsToTheStepGridFromMinStaysInBoundsAndIgnoresNonFiniteValues() {
        NumberSetting range = new NumberSetting("Range (m)", 128, 16, 256, 8);
        range.set(20.0);
        assertEquals(24, range.getValue());
        range.set(300.0);
        assertEquals(256, range.getValue());
        range.setSilent(-5);
        assertEquals(16, range.getValue());
        range.set(Double.NaN);
        range.set(Double.POSITIVE_INFINITY);
        assertEquals(16, range.getValue());
        assertEquals("16", range.getDisplay());
        range.reset();
        assertEquals(128, range.getValue());
    }

    @Test
    void fractionalStepsGiveExactValuesShownWithTheStepsDecimals() {
        NumberSetting speed = new NumberSetting("Flight speed", 0.8, 0.2, 4.0, 0.1);
        speed.set(1.25);
        assertEquals(1.3, speed.getValue());
        assertEquals("1.3", speed.getDisplay());
        NumberSetting zoom = new NumberSetting("Zoom factor", 3.0, 1.5, 8.0, 0.5);
        assertEquals("3.0", zoom.getDisplay());
    }

    @Test
    void oreColourCyclesBothWaysRoundTwelveColoursAndOutOfRangeIndexesWrap() {
        OreHighlightSetting ore = new OreHighlightSetting("Coal Ore", null, true, 13);
        assertEquals(1, ore.colorIndex());
        ore.cycleColor(-1);
        ore.cycleColor(-1);
        assertEquals(11, ore.colorIndex());
        ore.cycleColor(1);
        assertEquals(0, ore.colorIndex());
        assertEquals(0xFFFF5B63, ore.color());
        ore.toggleEnabled();
        assertFalse(ore.isEnabled());
        ore.set(new OreHighlightSetting.Value(true, -1));
        ore.set(null);
        assertEquals(11, ore.colorIndex());
        ore.reset();
        assertEquals(1, ore.colorIndex());
        assertTrue(ore.isEnabled());
    }

    @Test
    void keyNamesCoverUnboundLettersDigitsFunctionAndNumpadKeysNamedKeysAndTheRest() {
        String[] expected = {"None", "None", "A", "7", "F1", "F25", "Num 0", "Space", "Right Shift", "End", "`", "Key 330"};
        int[] keys = {0, -1, 65, 55, 290, 314, 320, 32, 344, 269, 96, 330};
        for (int i = 0; i < keys.length; i++) assertEquals(expected[i], KeyNames.name(keys[i]), "key " + keys[i]);
    }
}

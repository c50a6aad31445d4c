package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.draberia.core.BaseClusterer;
import pl.draberia.core.Clip2D;
import pl.draberia.core.GridPos;
import pl.draberia.core.LocalActionSoundFilter;
import pl.draberia.core.SoundMemory;

/** The pure rules the world overlays rest on. */
class OverlayRulesTest {
    private static GridPos p(int x, int y, int z) { return new GridPos(x, y, z); }

    @Test
    void basesChainWithinTheExactRadiusAcrossBucketsAndNeedTheMinimum() {
        // -1, 4 and 9 chain at exactly 5 across the bucket edge at 0; 15 (twice) is alone;
        // 30 and 33 3 3 share a bucket but are sqrt(27) apart.
        List<GridPos> points = List.of(p(9, 0, 0), p(-1, 0, 0), p(15, 0, 0), p(4, 0, 0), p(15, 0, 0), p(30, 0, 0), p(33, 3, 3));
        assertEquals(List.of(new BaseClusterer.Cluster(p(-1, 0, 0), p(9, 0, 0), 3)), BaseClusterer.cluster(points, 5, 2));
        assertEquals(p(-1, -1, 0), p(-1, -12, 11).bucket(12));
        assertThrows(IllegalArgumentException.class, () -> BaseClusterer.cluster(points, 0, 2));
    }

    @Test
    void segmentsAreClippedToTheScreen() {
        assertArrayEquals(new double[]{10, 10, 20, 40}, Clip2D.line(10, 10, 20, 40, 100, 50));
        assertArrayEquals(new double[]{0, 50, 50, 0}, Clip2D.line(-10, 60, 110, -60, 100, 50), 1e-9);
        assertNull(Clip2D.line(-10, -5, -1, 60, 100, 50));
        assertNull(Clip2D.line(10, 60, 90, 60, 100, 50));
        assertNull(Clip2D.line(-20, 10, 10, -20, 100, 50));
    }

    @Test
    void soundsGroupQuickRepeatsCountOthersAndFadeAfterTheLifetime() {
        SoundMemory memory = new SoundMemory();
        memory.observe(p(1, 2, 3), "s", SoundMemory.Kind.BLOCK, false, 1000, 8);
        memory.observe(p(1, 2, 3), "s", SoundMemory.Kind.BLOCK, false, 1074, 8);
        memory.observe(p(1, 2, 3), "s", SoundMemory.Kind.BLOCK, false, 1149, 8);
        memory.observe(p(1, 2, 3), "t", SoundMemory.Kind.BLOCK, false, 1150, 8);
        SoundMemory.Marker marker = memory.snapshot(1150, 1000).get(0);
        assertEquals(List.of(3, 1000L), List.of(marker.count(), marker.firstSeen()));
        assertEquals(0.5F, marker.strength(1650, 1000));
        assertEquals(1, memory.snapshot(2149, 1000).size());
        assertEquals(0, memory.snapshot(2150, 1000).size());
    }

    @Test
    void touchRefreshesWithoutCountingAndCapacityDropsTheLeastRecent() {
        SoundMemory memory = new SoundMemory();
        memory.observe(p(0, 0, 0), "loop", SoundMemory.Kind.BLOCK, false, 0, 2);
        memory.observe(p(1, 0, 0), "s", SoundMemory.Kind.AMBIENT, true, 10, 2);
        assertTrue(memory.touch(p(0, 0, 0), 500));
        assertFalse(memory.touch(p(2, 0, 0), 500));
        memory.observe(p(2, 0, 0), "s", SoundMemory.Kind.ENTITY, true, 600, 2);
        List<SoundMemory.Marker> markers = memory.snapshot(1200, 1000);
        assertEquals(List.of(p(0, 0, 0), p(2, 0, 0)), markers.stream().map(SoundMemory.Marker::pos).toList());
        assertEquals(List.of(1, 500L), List.of(markers.get(0).count(), markers.get(0).lastSeen()));
    }

    @Test
    void ownActionsSuppressTheirBlockForTwoAndAHalfSeconds() {
        LocalActionSoundFilter filter = new LocalActionSoundFilter();
        filter.mark(p(0, 0, 0), 1000);
        assertTrue(filter.suppresses(p(0, 0, 0), 3500));
        assertFalse(filter.suppresses(p(0, 1, 0), 1000));
        assertFalse(filter.suppresses(p(0, 0, 0), 3501));
        for (int i = 0; i <= 256; i++) filter.mark(p(i, 0, 0), 5000);
        assertFalse(filter.suppresses(p(0, 0, 0), 5000));
        assertTrue(filter.suppresses(p(1, 0, 0), 5000));
    }
}

package pl.draberia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pl.draberia.core.ActionTimer;
import pl.draberia.core.CursorGlide;
import pl.draberia.core.RetotemTiming;

class CombatRulesTest {
    @Test
    void retotemDelayIsSampledInItsBoundsAndShortenedByDanger() {
        assertEquals(200, RetotemTiming.delay(250, 150, 0.5, 1.0, false)); // swapped bounds, danger ignored
        assertEquals(80, RetotemTiming.delay(150, 250, 0.5, 1.0, true)); // full danger: 60% shorter
        assertEquals(35, RetotemTiming.delay(10, 20, Double.NaN, 2.0, true)); // never under 35 ms
        assertEquals(250, RetotemTiming.delay(150, 250, 7.0, Double.NaN, true)); // sample clamped, no danger
    }

    @Test
    void actionTimerWaitsTheSampledDelayAndClears() {
        ActionTimer timer = new ActionTimer();
        assertTrue(timer.ready(Long.MIN_VALUE + 1));
        timer.arm(1000, 250, 150, 0.5);
        assertFalse(timer.ready(1199));
        assertTrue(timer.ready(1200));
        timer.arm(1000, -50, 100, Double.NaN);
        assertTrue(timer.ready(1000));
        timer.arm(1000, 100, 100, 1.0);
        timer.clear();
        assertTrue(timer.ready(0));
    }

    @Test
    void cursorGlideEasesFromStartToTargetAndStays() {
        CursorGlide glide = new CursorGlide(0, 100, 200, 0, 1000, 400);
        assertEquals(new CursorGlide.Point(0, 100), glide.at(900));
        assertEquals(new CursorGlide.Point(31.25, 84.375), glide.at(1100)); // smoothstep: slow start
        assertEquals(new CursorGlide.Point(100, 50), glide.at(1200));
        assertFalse(glide.finished(1399));
        assertTrue(glide.finished(1400));
        assertEquals(new CursorGlide.Point(200, 0), glide.at(5000));
        CursorGlide jump = new CursorGlide(0, 0, 5, 5, 1000, 0);
        assertTrue(jump.finished(0));
        assertEquals(new CursorGlide.Point(5, 5), jump.at(0));
    }
}

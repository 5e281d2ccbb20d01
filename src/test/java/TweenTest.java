/*
 * Checks Tween's values and finished state by setting start and stop times directly, so each case
 * is fixed in milliseconds instead of read from a clock; the cases cover linear, eased and
 * decelerating tweens moving both up and down.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TweenTest {
    private static int valueAt(Tween tween, long start, long stop) {
        // Each call replaces both times, so one tween can be read again at other points.
        tween.setStartTime(start);
        tween.setStopTime(stop);
        return tween.getValue();
    }

    @Test
    public void linearMovesInProportionAfterTheDelay() {
        assertEquals(50, valueAt(Tween.createLinear(0, 100, 1000), 0, 500));
        assertEquals(50, valueAt(Tween.createLinear(0, 100, 1000), 200, 600));
        // A stop before the start still gives the from value, 10, not less.
        assertEquals(10, valueAt(Tween.createLinear(10, 110, 1000), 300, 200));
        assertEquals(75, valueAt(Tween.createLinear(100, 0, 1000), 0, 250));
    }

    @Test
    public void easedAcceleratesThenSlowsDown() {
        // The expected values fit 2t² over the first half (2·0.25²·100 = 12.5) and its mirror over
        // the second, cut to whole numbers.
        assertEquals(12, valueAt(Tween.createEased(0, 100, 1000), 0, 250));
        assertEquals(87, valueAt(Tween.createEased(0, 100, 1000), 0, 750));
        assertEquals(87, valueAt(Tween.createEased(100, 0, 1000), 0, 250));
        assertEquals(12, valueAt(Tween.createEased(100, 0, 1000), 0, 750));
    }

    @Test
    public void deceleratingFollowsVelocityUpToTheTarget() {
        assertEquals(600, valueAt(Tween.createDecelerating(0, 1000, 0.8f, 1f), 0, 1000));
        // The target of 500 caps the 600 that the same velocity reaches in the first case.
        assertEquals(500, valueAt(Tween.createDecelerating(0, 500, 0.8f, 1f), 0, 1000));
        assertEquals(400, valueAt(Tween.createDecelerating(1000, 0, -0.8f, 1f), 0, 1000));
        Tween toTop = Tween.createDecelerating(1000, 0, -0.8f, 1f);
        toTop.start();
        assertFalse(toTop.isFinished());
        assertEquals(1000, toTop.getValue(), 10);
    }

    @Test
    public void finishedPastTheDurationOrAtTheTarget() {
        Tween tween = Tween.createLinear(0, 100, 1000);
        assertEquals(50, valueAt(tween, 0, 500));
        assertFalse(tween.isFinished());
        tween.setStopTime(1001);
        assertTrue(tween.isFinished());
        assertEquals(100, tween.getValue());
        // Moving the stop back makes the tween unfinished again, so finished follows the current
        // times and is not latched.
        tween.setStopTime(500);
        assertFalse(tween.isFinished());
        assertTrue(Tween.createLinear(7, 7, 1000).isFinished());
    }
}

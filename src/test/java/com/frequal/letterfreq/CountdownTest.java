/*
 * Checks Countdown through its public calls only: the rounded-up m:ss text and expiry, and how
 * lives and the streak move together until start restores them.
 */
package com.frequal.letterfreq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CountdownTest {

    @Test
    void formatsTheTimeLeftRoundedUpAndExpires() {
        Countdown countdown = new Countdown();
        countdown.start(300);
        // Rounding up keeps a fresh 300-second countdown at 5:00 until a whole second has passed.
        assertEquals("5:00", countdown.formatTimeLeft());
        assertFalse(countdown.isExpired());
        // start(0) puts the end at the current time, which isExpired already counts as over.
        countdown.start(0);
        assertEquals("0:00", countdown.formatTimeLeft());
        assertTrue(countdown.isExpired());
    }

    @Test
    void losingALifeLengthensTheStreakAndStartRestoresThem() {
        Countdown countdown = new Countdown();
        countdown.start(60);
        countdown.loseLife();
        countdown.loseLife();
        assertEquals(1, countdown.getLives());
        assertEquals(2, countdown.getStreak());
        // Resetting the streak leaves the lives as they were.
        countdown.resetStreak();
        assertEquals(0, countdown.getStreak());
        assertEquals(1, countdown.getLives());
        countdown.loseLife();
        countdown.start(60);
        assertEquals(3, countdown.getLives());
        assertEquals(0, countdown.getStreak());
    }
}

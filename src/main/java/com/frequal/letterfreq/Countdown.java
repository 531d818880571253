package com.frequal.letterfreq;

/**
 * A game's countdown, with the hints (lives) left in the game and the streak: the lives lost on the
 * current word, which is how many of its letters a hint reveals.
 */
public class Countdown {

    private long endMillis;
    private int lives;
    private int streak;

    /**
     * start always restores three lives and a zero streak, so it also serves as a restart.
     */
    public void start(long seconds) {
        endMillis = System.currentTimeMillis() + seconds * 1000;
        lives = 3;
        streak = 0;
    }

    /** The time left as m:ss, in whole seconds rounded up. */
    public String formatTimeLeft() {
        // Adding 999 rounds up: 1 ms left shows 0:01, so 0:00 shows only once nothing is left.
        long seconds = (Math.max(0, endMillis - System.currentTimeMillis()) + 999) / 1000;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= endMillis;
    }

    public int getLives() {
        return lives;
    }

    public void loseLife() {
        lives--;
        streak++;
    }

    public int getStreak() {
        return streak;
    }

    public void resetStreak() {
        streak = 0;
    }
}

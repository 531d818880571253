// Stands in for Codename One's media player and the device's sound output: it keeps its state and plays
// nothing, so it never reaches the end and its completion task is kept, not run.
package com.codename1.e;

public class a_2 {

    private final Runnable onCompletion;
    private boolean playing;

    a_2(Runnable onCompletion) {
        this.onCompletion = onCompletion;
    }

    public void g_() {
        playing = true;
    }

    public void h_() {
        playing = false;
    }

    /** Releases the player. */
    public void s() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}

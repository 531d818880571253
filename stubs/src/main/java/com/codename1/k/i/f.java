// Stands in for Codename One's UI timer, on a Swing timer; own code written from the app's calls.
package com.codename1.k.i;

import com.codename1.k.l;
import com.codename1.k.o;
import javax.swing.Timer;

public class f {

    private final Runnable task;

    public f(Runnable task) {
        this.task = task;
    }

    /** Runs the task every ms while the form is the current one; stops for good once another is. */
    public void a(int ms, boolean repeat, o form) {
        Timer timer = new Timer(ms, null);
        timer.addActionListener(ev -> {
            if (l.c().x() != form) {
                timer.stop();
            } else {
                task.run();
            }
        });
        timer.setRepeats(repeat);
        timer.start();
    }
}

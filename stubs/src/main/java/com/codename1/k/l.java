// Stands in for Codename One's display: a phone-sized Swing window, none when headless; own code written from the app's calls.
package com.codename1.k;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import javax.swing.JFrame;

public class l {

    private static final l DISPLAY = new l();
    private static final Dimension SIZE = new Dimension(480, 800);
    private o current;
    private JFrame window;

    public static l c() {
        return DISPLAY;
    }

    public o x() {
        return current;
    }

    public InputStream a(Class cls, String path) {
        return cls.getResourceAsStream(path);
    }

    /** The window, made when the first form shows; null when headless. */
    public JFrame window() {
        return window;
    }

    void show(o form) {
        current = form;
        form.setPreferredSize(SIZE);
        if (GraphicsEnvironment.isHeadless()) {
            form.setSize(SIZE);
            form.E();
            return;
        }
        boolean first = window == null;
        if (first) {
            window = new JFrame();
        }
        window.setContentPane(form);
        if (first) {
            window.pack();
            window.setVisible(true);
        }
        window.validate();
        window.repaint();
    }
}

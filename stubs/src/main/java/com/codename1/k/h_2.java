// Stands in for Codename One's component, drawn with Swing; own code written from the app's calls.
package com.codename1.k;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

public class h_2 extends JComponent {

    /** Run when a button or combo box is actioned; set by the UI builder that built it. */
    public Runnable action;

    public h_2() {
        MouseAdapter pointer = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent ev) {
                Point at = origin();
                // Shifts Swing's coordinates within this component to coordinates within the form,
                // which stand for Codename One's screen coordinates.
                c(ev.getX() + at.x, ev.getY() + at.y);
            }

            @Override
            public void mouseDragged(MouseEvent ev) {
                Point at = origin();
                e(ev.getX() + at.x, ev.getY() + at.y);
            }

            @Override
            public void mouseReleased(MouseEvent ev) {
                Point at = origin();
                d(ev.getX() + at.x, ev.getY() + at.y);
            }
        };
        addMouseListener(pointer);
        addMouseMotionListener(pointer);
    }

    /** This component's position within its form. */
    private Point origin() {
        Point at = new Point();
        for (Component c = this; c != null && !(c instanceof o); c = c.getParent()) {
            at.translate(c.getX(), c.getY());
        }
        return at;
    }

    public String ba() {
        return getName();
    }

    public i_2 aa() {
        return getParent() instanceof i_2 ? (i_2) getParent() : null;
    }

    public int ai() {
        return origin().y;
    }

    public int Q() {
        return getWidth();
    }

    public int R() {
        return getHeight();
    }

    public void ay() {
        repaint();
    }

    protected void j(p g) {
    }

    @Override
    protected void paintComponent(Graphics g) {
        j(new p((Graphics2D) g));
    }

    /** Pointer pressed, at coordinates within the form. */
    public void c(int x, int y) {
    }

    /** Pointer dragged. */
    public void e(int x, int y) {
    }

    /** Pointer released. */
    public void d(int x, int y) {
    }

    /** Drag-over hook. */
    protected boolean a(h_2 cmp, int x, int y) {
        return false;
    }
}

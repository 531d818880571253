// Stands in for Codename One's combo box, drawn with Swing; own code written from the app's calls.
package com.codename1.k;

public class f_2 extends t {

    public void c(int index) {
        selected = index;
        repaint();
    }

    /** A tap moves to the next entry, wrapping, and fires the action. */
    @Override
    public void d(int x, int y) {
        // Cycles the entries instead of opening Codename One's popup list.
        c((D() + 1) % entries.size());
        if (action != null) {
            action.run();
        }
    }

    @Override
    protected void j(p g) {
        g.text(this, entries.isEmpty() ? null : entries.get(D()), true);
    }
}

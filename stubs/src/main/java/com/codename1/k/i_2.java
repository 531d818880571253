// Stands in for Codename One's container, drawn with Swing; own code written from the app's calls.
package com.codename1.k;

import java.awt.Component;

public class i_2 extends h_2 {

    /** The height of a label, button or list row. */
    static final int ROW = 40;

    public void o(h_2 cmp) {
        add(cmp);
    }

    public void p(h_2 cmp) {
        remove(cmp);
    }

    public void E() {
        doLayout();
        repaint();
    }

    /** The enclosing container that leads its children: none here. */
    public i_2 s() {
        return null;
    }

    /** Stacks the children top to bottom at full width; any child but a label or list takes the height left over. */
    @Override
    public void doLayout() {
        int rows = 0;
        for (Component child : getComponents()) {
            if (child instanceof s || child instanceof t) {
                rows += ROW;
            }
        }
        int y = 0;
        for (Component child : getComponents()) {
            int h = child instanceof s || child instanceof t ? ROW : Math.max(0, getHeight() - rows);
            child.setBounds(0, y, getWidth(), h);
            child.doLayout();
            y += h;
        }
    }
}

// Stands in for Codename One's form, drawn with Swing; own code written from the app's calls.
package com.codename1.k;

public class o extends i_2 {

    /** Shows this form: it becomes the current form and fills the window. */
    public void bF() {
        l.c().show(this);
    }

    @Override
    protected void j(p g) {
        g.g.setColor(com.codename1.k.g.e.a().colour("bgColor"));
        g.g.fillRect(0, 0, getWidth(), getHeight());
    }
}

// Stands in for Codename One's button, drawn with Swing; own code written from the app's calls.
package com.codename1.k;

public class b_2 extends s {

    /** A press ends with this release, which fires the button's action. */
    @Override
    public void d(int x, int y) {
        if (action != null) {
            action.run();
        }
    }

    @Override
    protected void j(p g) {
        g.text(this, getText(), true);
    }
}

// Stands in for Codename One's label, drawn with Swing; own code written from the app's calls.
package com.codename1.k;

public class s extends h_2 {

    private String text;

    public void b(String text) {
        this.text = text;
        repaint();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void j(p g) {
        g.text(this, text, false);
    }
}

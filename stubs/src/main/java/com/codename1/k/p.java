// Stands in for Codename One's graphics with Java2D; own code written from the app's calls.
package com.codename1.k;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class p {

    final Graphics2D g;

    p(Graphics2D g) {
        this.g = g;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void a(int rgb) {
        g.setColor(new Color(rgb));
    }

    public void b(int x, int y, int w, int h, int arcW, int arcH) {
        g.fillRoundRect(x, y, w, h, arcW, arcH);
    }

    public void a(n font) {
        g.setFont(font.font);
    }

    /** Draws the character with its top at y. */
    public void a(char c, int x, int y) {
        g.drawString(String.valueOf(c), x, y + g.getFontMetrics().getAscent());
    }

    /** Draws text centred on the component in the theme's text colour, framed where it can be pressed. */
    void text(h_2 cmp, String text, boolean framed) {
        g.setColor(com.codename1.k.g.e.a().colour("fgColor"));
        if (framed) {
            g.drawRoundRect(4, 4, cmp.getWidth() - 9, cmp.getHeight() - 9, 14, 14);
        }
        if (text != null) {
            g.setFont(n.h().font);
            FontMetrics fm = g.getFontMetrics();
            g.drawString(text, (cmp.getWidth() - fm.stringWidth(text)) / 2, (cmp.getHeight() - fm.getHeight()) / 2 + fm.getAscent());
        }
    }
}

// Stands in for Codename One's font with Java2D fonts; the TrueType file is not read: the platform's face stands in.
package com.codename1.k;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class n {

    private static final FontRenderContext MEASURE = new FontRenderContext(null, true, true);
    final Font font;

    private n(Font font) {
        this.font = font;
    }

    public static n h() {
        return new n(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
    }

    /** Whether TrueType fonts can be made. */
    public static boolean f() {
        // Always true in this stub; in Codename One the answer depends on the platform.
        return true;
    }

    public static n a(String name, String file) {
        return new n(new Font(name, Font.PLAIN, 20));
    }

    public n a(int size, int style) {
        return new n(font.deriveFont(style, (float) size));
    }

    public int a(char c) {
        return (int) Math.round(font.getStringBounds(String.valueOf(c), MEASURE).getWidth());
    }
}

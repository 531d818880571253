// Stands in for Codename One's theme manager; own code written from the app's calls.
package com.codename1.k.g;

import java.awt.Color;
import java.util.Hashtable;

public class e {

    private static final e THEMES = new e();
    private Hashtable theme = new Hashtable();

    public static e a() {
        return THEMES;
    }

    public void a(Hashtable theme) {
        this.theme = theme;
    }

    /** A colour of the theme, given as hexadecimal RGB; grey when the theme has none. */
    public Color colour(String key) {
        return new Color(Integer.parseInt(String.valueOf(theme.getOrDefault(key, "808080")), 16));
    }
}

// Stands in for Codename One's list; own code written from the app's calls.
package com.codename1.k;

import java.util.ArrayList;
import java.util.List;

public class t extends h_2 {

    public final List<String> entries = new ArrayList<>();
    int selected;

    public int D() {
        return selected;
    }
}

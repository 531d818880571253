// Stands in for Codename One's resources: reads a plain-text forms file (its format is told at the top of theme.res).
package com.codename1.k.i;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d {

    private final Map<String, Hashtable> themes = new LinkedHashMap<>();
    /** Each form's rows: type, name, then text and target where given. */
    final Map<String, List<String[]>> forms = new HashMap<>();

    private d(String text) {
        Hashtable theme = null;
        List<String[]> form = null;
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("theme ")) {
                theme = new Hashtable();
                form = null;
                themes.put(line.substring(6).trim(), theme);
            } else if (line.startsWith("form ")) {
                theme = null;
                form = new ArrayList<>();
                forms.put(line.substring(5).trim(), form);
            } else if (theme != null) {
                String[] property = line.split("=", 2);
                theme.put(property[0].trim(), property[1].trim());
            } else if (form != null) {
                form.add(line.split("\\|"));
            }
        }
    }

    /** Opens the forms file at this path on the classpath. */
    public static d d(String path) throws IOException {
        try (InputStream in = d.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            return new d(com.codename1.d.n.a(in));
        }
    }

    public static d c(String path) throws IOException {
        return d(path + ".res");
    }

    /** The theme names. */
    public String[] c() {
        return themes.keySet().toArray(new String[0]);
    }

    public Hashtable h(String name) {
        return themes.get(name);
    }
}

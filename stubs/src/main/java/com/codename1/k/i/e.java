// Stands in for Codename One's UI builder: builds the forms of a forms file and calls its subclass's hooks.
package com.codename1.k.i;

import com.codename1.k.b.a_2;
import com.codename1.k.b_2;
import com.codename1.k.g_2;
import com.codename1.k.h_2;
import com.codename1.k.i_2;
import com.codename1.k.l;
import com.codename1.k.o;
import com.codename1.k.s;
import com.codename1.k.t;
import java.awt.Component;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class e {

    private static final Map<String, Class> TYPES = new HashMap<>();
    private String resPath;
    private d res;

    /** Registers the class built for a type name of the forms file. */
    public static void a(String type, Class cls) {
        TYPES.put(type, cls);
    }

    public void c(String path) {
        resPath = path;
    }

    public void a(d res) {
        this.res = res;
    }

    public d c() {
        return res;
    }

    /** Builds the named form, shows it and returns it. */
    public o a(String name, g_2 cmd) {
        // The command is ignored here; Codename One's builder uses it to set up the form's back
        // command.
        f(name);
        o form = (o) build(res, name);
        if (l.c().x() != null) {
            e(l.c().x());
        }
        f(form);
        form.bF();
        g(form);
        return form;
    }

    public i_2 b(String path, String name) {
        try {
            return build(d.c(path), name);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private i_2 build(d res, String name) {
        o form = (o) make("Form", name);
        for (String[] row : res.forms.get(name)) {
            h_2 cmp = make(row[0], row[1]);
            String text = row.length > 2 ? row[2] : null;
            if (cmp instanceof t && !a((t) cmp) && text != null) {
                ((t) cmp).entries.addAll(Arrays.asList(text.split(",")));
            } else if (cmp instanceof s) {
                ((s) cmp).b(text);
            }
            if (cmp instanceof b_2 || cmp instanceof t) {
                String target = row.length > 3 ? row[3] : null;
                cmp.action = () -> {
                    a(cmp, new a_2(cmp));
                    if (target != null) {
                        a(target, (g_2) null);
                    }
                };
            }
            form.o(cmp);
            a(cmp);
        }
        return form;
    }

    private static h_2 make(String type, String name) {
        try {
            h_2 cmp = (h_2) TYPES.get(type).getDeclaredConstructor().newInstance();
            cmp.setName(name);
            return cmp;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot build a " + type, ex);
        }
    }

    /** Finds a component by name under root. */
    public h_2 a(String name, h_2 root) {
        if (root == null || name.equals(root.getName())) {
            return root;
        }
        for (Component child : root.getComponents()) {
            h_2 found = child instanceof h_2 ? a(name, (h_2) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The form above a component. */
    public i_2 c(h_2 cmp) {
        Component c = cmp;
        while (c != null && !(c instanceof o)) {
            c = c.getParent();
        }
        return (o) c;
    }

    /** After each component is built and named. */
    protected void a(h_2 cmp) {
    }

    /** When a list is built: true when the subclass filled it. */
    protected boolean a(t list) {
        return false;
    }

    /** Before a form is built by name. */
    protected void f(String name) {
    }

    /** On the form being left. */
    protected void e(o form) {
    }

    /** Before a form shows. */
    protected void f(o form) {
    }

    /** After a form shows. */
    protected void g(o form) {
    }

    /** On each action of a button or combo box. */
    protected void a(h_2 cmp, a_2 evt) {
    }

    protected void b(i_2 container) {
    }

    protected void c(i_2 container) {
    }

    protected Hashtable b(o form) {
        return new Hashtable();
    }

    protected void a(o form, Hashtable state) {
    }
}

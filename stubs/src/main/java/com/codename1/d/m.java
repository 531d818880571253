// Stands in for Codename One's storage: Java serialisation, a file per key in a folder under the user's
// home, or in the folder that the system property storage.dir names.
package com.codename1.d;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

public class m {

    private static final m STORAGE = new m();

    public static m a() {
        return STORAGE;
    }

    private File file(String key) {
        return new File(System.getProperty("storage.dir", System.getProperty("user.home") + "/.codename1-storage"), key);
    }

    /** The stored object, or null. */
    public Object f(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            return null;
        }
    }

    public void a(String key, Object value) {
        File file = file(key);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException ex) {
            // A failed write throws here, where Codename One's storage returns false.
            throw new UncheckedIOException(ex);
        }
    }
}

// Stands in for Codename One's media manager; own code written from the app's calls.
package com.codename1.e;

import java.io.IOException;
import java.io.InputStream;

public class b_2 {

    public static a_2 a(InputStream stream, String mime, Runnable onCompletion) throws IOException {
        if (stream == null) {
            throw new IOException("No media stream");
        }
        return new a_2(onCompletion);
    }
}

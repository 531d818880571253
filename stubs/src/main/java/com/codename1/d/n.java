// Stands in for Codename One's utilities; own code written from the app's calls.
package com.codename1.d;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class n {

    public static String a(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Splits the text at each separator, keeping empty pieces. */
    public static String[] b(String text, String separator) {
        return text.split(Pattern.quote(separator), -1);
    }
}

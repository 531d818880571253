// Stands in for Codename One's action event; own code written from the app's calls.
package com.codename1.k.b;

import java.util.EventObject;

public class a_2 extends EventObject {

    public a_2(Object source) {
        super(source);
    }
}

// Stands in for Codename One's command, which the app only passes as null.
package com.codename1.k;

public class g_2 {
}

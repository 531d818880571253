// Stands in for Codename One's web browser, a registered component type that no form holds: an empty container.
package com.codename1.c;

/**
 * An empty container here, unlike Codename One's browser, which shows web pages.
 */
public class b_2 extends com.codename1.k.i_2 {
}

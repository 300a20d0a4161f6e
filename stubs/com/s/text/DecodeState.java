// Stand-in for the obfuscator runtime's shared decoder state (hidden strings): plain fields.
package com.s.text;

public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static char current;
    public static char previous;

    private DecodeState() {
    }
}

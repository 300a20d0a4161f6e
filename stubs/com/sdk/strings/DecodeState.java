// Stand-in for the obfuscator runtime's decoder state (com.sdk.strings): plain counters and a
// lock, no decoding of its own.
package com.sdk.strings;

public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int shift;

    private DecodeState() {
    }
}

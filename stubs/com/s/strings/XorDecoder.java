// Stand-in for the obfuscator runtime's string decoder (hidden strings): it expands nothing, so
// the classes whose strings it would decode compile but cannot run.
package com.s.strings;

public final class XorDecoder {
    public static final Object lock = new Object();
    public static int index;
    public static int offset;

    private XorDecoder() {
    }

    public static char[] expand(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException("hidden-string runtime not available");
    }
}

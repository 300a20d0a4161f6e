// Stand-in for the obfuscator runtime's decoder state (com.sdk.codec): plain counters and a lock,
// no decoding of its own.
package com.sdk.codec;

public final class DecodeState {
    public static final Object lock = new Object();
    public static int key;
    public static int index;

    public int length;
    public int start;
}

/*
 * Holds public static char and int fields, namely a seed, a key, an index and a count, plus a lock
 * object.
 */
package com.sdk.cipher;

public final class TerminalCounters {
    public static char seed = 0;
    public static int index = 0;
    public final static Object terminalLock = new Object();
    public static int count = 0;
    public static char key = 0;
}

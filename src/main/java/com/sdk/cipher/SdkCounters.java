/*
 * Holds a public static int counter, a char key and a lock object.
 */
package com.sdk.cipher;

public final class SdkCounters {
    public static int sdkCount = 0;
    public static char key = 0;
    public final static Object lock = new Object();
}

/*
 * Static cipher helpers: in-place reversal of an int array, and a Feistel round function that
 * reads its four S-box tables from StripeHandlerBase.instance.
 */
package com.sdk.cipher;

public final class CipherSupport {

    public static int count = 0;
    public final static Object lock = new Object();
    public static int accessoryCountA = 0;
    public static int index = 0;

    /**
     * Swaps mirror pairs up to the middle, so an odd-length array keeps its middle element in
     * place.
     */
    public static void reverseInts(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;

        }
    }

    // Feistel round function over the four S-box tables of the shared instance.
    public static int roundFunction(int d) {
        StripeHandlerBase keys = StripeHandlerBase.instance;
        // Uses d's four bytes, high to low, as indexes; since + binds tighter than ^, this is
        // ((S0[b0] + S1[b1]) ^ S2[b2]) + S3[b3], with int overflow wrapping.
        return (keys.sboxTables[0][d >>> 24] + keys.sboxTables[1][(d >>> 16) & 255] ^ keys.sboxTables[2][(d >>> 8) & 255]) + keys.sboxTables[3][d & 255];
    }
}

package com.sdk.cipher;

public final class CharShuffler {

    public static int primaryCounter = 0;
    public static int secondaryCounter = 0;
    public static final Object lock = new Object();

    // Moves the first four chars whose mask bit equals the given bit to the front; the rest follow in order.
    public static char[] shuffle(long input, char[] randomData, int bit) {
        int j = 0;
        int k = 4;
        final char[] shuffled = new char[randomData.length];
        for (int i = 0; i < randomData.length; i++) {
            // Once the tail from index 4 is full, all remaining chars go to the front. This also
            // sends every char of an array shorter than five there in order. For i of 64 or more,
            // the long shift wraps.
            if ((((input >>> i) & 1) == bit && j < 4) || k >= shuffled.length) {
                shuffled[j] = randomData[i];
                j++;
            } else {
                shuffled[k] = randomData[i];
                k++;
            }
        }
        return shuffled;
    }
}

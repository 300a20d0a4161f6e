/*
 * Encrypts or decrypts one 64-bit block, held as the two ints v and w, through nrounds Feistel
 * rounds, and writes the two result halves into output.
 */
package com.sdk.cipher;

public final class FeistelCipher {

    // Runs the Feistel network on one block; decryption walks the session keys in reverse order.
    public static void feistelCrypt(int v, int w, boolean encrypt, int nrounds, int[] sessionKeys, int[][] sBoxes, int[] output) {
        int y;
        // Decryption reuses the same loop by walking the keys backwards; the matching reversal
        // after the rounds puts sessionKeys back in the caller's order.
        if (!encrypt) {
            reverseInts(sessionKeys);
        }
        // Reads sessionKeys[0..nrounds-1] and then the last two entries, so the array needs at
        // least nrounds entries and at least two.
        for (int iy = 0; iy < nrounds; iy++) {
            y = v ^ sessionKeys[iy];
            v = w ^ roundFunction(y, sBoxes);
            w = y;
        }
        // The last two keys whiten the halves after the rounds; writing v before y in output also
        // swaps the halves a final time.
        y = v ^ sessionKeys[sessionKeys.length - 2];
        v = w ^ sessionKeys[sessionKeys.length - 1];
        if (!encrypt) {
            reverseInts(sessionKeys);
        }
        output[0] = v;
        output[1] = y;
    }

    private static void reverseInts(int[] ints) {
        int i;
        for (i = 0; i < ints.length / 2; i += 1) {
            int tmp = ints[i];
            ints[i] = ints[ints.length - i - 1];
            ints[ints.length - i - 1] = tmp;
        }
    }

    private static int roundFunction(int y, int[][] keys) {
        return (keys[0][y >>> 24] + keys[1][(y >>> 16) & 255] ^ keys[2][(y >>> 8) & 255]) + keys[3][y & 255];
    }
}

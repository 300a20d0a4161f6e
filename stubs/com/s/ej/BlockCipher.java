// Stand-in for the obfuscator runtime's block-cipher string decoder (com.s.ej), which the project does
// not hold. Its key schedule and round function are hidden with it: every name its callers use
// (permuteKey/expandKey/prepareKeys, mix/feistel) refuses to run, so nothing is decoded.
package com.s.ej;

public final class BlockCipher {
    public int index;
    public int left;
    public int right;

    public static void permuteKey(int[] keys) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }

    public static void expandKey(int[] keys) {
        permuteKey(keys);
    }

    public static void prepareKeys(int[] keys) {
        permuteKey(keys);
    }

    public static int mix(int value) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }

    public static int feistel(int value) {
        return mix(value);
    }
}

// Stand-in for the hiding runtime's cipher tables and key schedule, which DecryptingInputStream reads
// and which are not in the project. The tables are empty and the key schedule is all zeros, so the
// stream decrypts nothing.
package com.selvarel.stream;

final class AesTables {

    static final byte[] INVERSE_SBOX = new byte[256];
    static final int[] TD0 = new int[256], TD1 = new int[256], TD2 = new int[256], TD3 = new int[256];

    private AesTables() {
    }

    /** 4 * (rounds + 1) round-key words, all zero. */
    static int[] expandKey(byte[] key, int rounds) {
        return new int[4 * (rounds + 1)];
    }
}

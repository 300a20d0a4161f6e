// Stand-in for the hiding runtime's cipher tables and key schedule, which DecryptingInputStream reads
// and which are not in the project. It holds no tables, and the key schedule throws, so no stream
// is built.
package com.selvarel.stream;

final class AesTables {

    static final byte[] INVERSE_SBOX = null;
    static final int[] TD0 = null, TD1 = null, TD2 = null, TD3 = null;

    private AesTables() {
    }

    static int[] expandKey(byte[] key, int rounds) {
        throw new UnsupportedOperationException(
                "the hiding runtime's cipher tables are not in the project");
    }
}

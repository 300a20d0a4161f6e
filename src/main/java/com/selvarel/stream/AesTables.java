package com.selvarel.stream;

/**
 * AES (FIPS-197) decryption tables: the inverse S-box, the four inverse round tables and the key
 * schedule of the equivalent inverse cipher. The tables are computed once from the field arithmetic.
 */
final class AesTables {

    static final byte[] INVERSE_SBOX = new byte[256];
    static final int[] TD0 = new int[256], TD1 = new int[256], TD2 = new int[256], TD3 = new int[256];
    private static final byte[] SBOX = new byte[256];

    static {
        // S-box: the multiplicative inverse in GF(2^8) followed by the affine transform.
        for (int x = 0; x < 256; x++) {
            int inverse = 0;
            for (int y = 1; y < 256 && x != 0; y++)
                if (mul(x, y) == 1) {
                    inverse = y;
                    break;
                }
            int s = inverse ^ rotl8(inverse, 1) ^ rotl8(inverse, 2) ^ rotl8(inverse, 3) ^ rotl8(inverse, 4) ^ 0x63;
            SBOX[x] = (byte) s;
            INVERSE_SBOX[s] = (byte) x;
        }
        for (int x = 0; x < 256; x++) {
            int s = INVERSE_SBOX[x] & 0xff;
            int word = (mul(s, 0x0e) << 24) | (mul(s, 0x09) << 16) | (mul(s, 0x0d) << 8) | mul(s, 0x0b);
            TD0[x] = word;
            TD1[x] = Integer.rotateRight(word, 8);
            TD2[x] = Integer.rotateRight(word, 16);
            TD3[x] = Integer.rotateRight(word, 24);
        }
    }

    private AesTables() {
    }

    /**
     * Expands the key for the given number of rounds into 4 * (rounds + 1) decryption round-key
     * words: the last encryption round key first, the inner ones through InvMixColumns, the cipher
     * key last.
     */
    static int[] expandKey(byte[] key, int rounds) {
        int nk = key.length / 4;
        int total = 4 * (rounds + 1);
        int[] w = new int[total];
        for (int i = 0; i < nk; i++)
            w[i] = ((key[4 * i] & 0xff) << 24) | ((key[4 * i + 1] & 0xff) << 16) | ((key[4 * i + 2] & 0xff) << 8) | (key[4 * i + 3] & 0xff);
        int rcon = 1;
        for (int i = nk; i < total; i++) {
            int temp = w[i - 1];
            if (i % nk == 0) {
                temp = subWord(Integer.rotateLeft(temp, 8)) ^ (rcon << 24);
                rcon = mul(rcon, 2);
            } else if (nk > 6 && i % nk == 4) {
                temp = subWord(temp);
            }
            w[i] = w[i - nk] ^ temp;
        }
        int[] decryption = new int[total];
        for (int round = 0; round <= rounds; round++)
            for (int j = 0; j < 4; j++) {
                int word = w[4 * (rounds - round) + j];
                decryption[4 * round + j] = round == 0 || round == rounds ? word : invMixColumn(word);
            }
        return decryption;
    }

    private static int invMixColumn(int word) {
        // TD tables hold InvMixColumns of the inverse S-box, so going through the S-box first cancels it.
        return TD0[SBOX[word >>> 24] & 0xff] ^ TD1[SBOX[(word >>> 16) & 0xff] & 0xff]
                ^ TD2[SBOX[(word >>> 8) & 0xff] & 0xff] ^ TD3[SBOX[word & 0xff] & 0xff];
    }

    private static int subWord(int word) {
        return ((SBOX[word >>> 24] & 0xff) << 24) | ((SBOX[(word >>> 16) & 0xff] & 0xff) << 16)
                | ((SBOX[(word >>> 8) & 0xff] & 0xff) << 8) | (SBOX[word & 0xff] & 0xff);
    }

    private static int rotl8(int x, int n) {
        return ((x << n) | (x >>> (8 - n))) & 0xff;
    }

    /** Multiplication in GF(2^8) modulo x^8 + x^4 + x^3 + x + 1. */
    private static int mul(int a, int b) {
        int product = 0;
        for (; b != 0; b >>>= 1) {
            if ((b & 1) != 0)
                product ^= a;
            a = (a & 0x80) != 0 ? ((a << 1) ^ 0x11b) : (a << 1);
        }
        return product;
    }
}

package com.selvarel.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class DecryptingInputStreamTest {

    // The encryption-side word order of each table; the stream decrypts with their inverses.
    private static final byte[][] PERMUTATIONS = {{0, 1, 2, 3}, {1, 2, 3, 0}, {2, 3, 0, 1}, {3, 0, 1, 2}};

    @Test
    public void readsBackWhatWasEncryptedForIt() throws Exception {
        byte[] key = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] text = "Take five pounds for the Sunday match, paid by tap.".getBytes(StandardCharsets.UTF_8);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));

        DecryptingInputStream in = new DecryptingInputStream(new ByteArrayInputStream(aes.doFinal(text)), 14, key, PERMUTATIONS);
        assertArrayEquals(text, in.readAllBytes());
    }

    @Test
    public void decryptsOnlyTheFirstBlocksOfEachCycle() throws Exception {
        byte[] key = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] first = "first block, 16b".getBytes(StandardCharsets.US_ASCII);
        byte[] second = "second block 16b".getBytes(StandardCharsets.US_ASCII);
        byte[] padding = new byte[16];
        Arrays.fill(padding, (byte) 16);

        // With 1 of every 2 blocks decrypted, the second and the padding block travel as they are.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(aes.doFinal(first));
        stream.write(second);
        stream.write(aes.doFinal(first));
        stream.write(padding);
        DecryptingInputStream in = new DecryptingInputStream(new ByteArrayInputStream(stream.toByteArray()), 10, key,
                PERMUTATIONS, 1, 2);
        byte[] read = in.readAllBytes();
        assertEquals(48, read.length);
        assertArrayEquals(first, Arrays.copyOfRange(read, 0, 16));
        assertArrayEquals(second, Arrays.copyOfRange(read, 16, 32));
        assertArrayEquals(first, Arrays.copyOfRange(read, 32, 48));
    }
}

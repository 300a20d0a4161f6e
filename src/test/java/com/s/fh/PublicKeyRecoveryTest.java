package com.s.fh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.s.dx.ByteCodec;
import com.s.operations.BlockTransformer;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class PublicKeyRecoveryTest {

    // The host's engine: SHA-1 (hash algorithm 01).
    private static final BlockTransformer SHA1 = new BlockTransformer() {
        @Override
        public byte[] encrypt(byte[] data, int start, int length) {
            throw new UnsupportedOperationException();
        }

        @Override
        public byte[] decrypt(byte[] data, int start, int length) {
            throw new UnsupportedOperationException();
        }

        @Override
        public byte[] hash(byte[] data, int start, int length) throws GeneralSecurityException {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(data, start, length);
            return digest.digest();
        }
    };

    private static final byte[] EXPONENT = {0x03};
    private static final byte[] PAN = ByteCodec.parseHex("4761739001010010FFFF");

    /** A recovered certificate of 128 bytes (EMV Book 2, Tables 6 and 14), hashed as the card's issuer would. */
    private static byte[] certificate(int format, String signed, String expiry, int modulusLength,
                                      byte[] modulus, byte[] remainder, byte[] extra) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x6A);
        out.write(format);
        out.write(ByteCodec.parseHex(signed + expiry + "000001" + "0101"));
        out.write(modulusLength);
        out.write(EXPONENT.length);
        out.write(modulus);
        byte[] cert = Arrays.copyOf(out.toByteArray(), 128);
        ByteArrayOutputStream hashed = new ByteArrayOutputStream();
        hashed.write(cert, 1, 128 - 22);
        hashed.write(remainder);
        hashed.write(EXPONENT);
        if (extra != null) {
            hashed.write(extra);
        }
        System.arraycopy(SHA1.hash(hashed.toByteArray(), 0, hashed.size()), 0, cert, 107, 20);
        cert[127] = (byte) 0xBC;
        return cert;
    }

    private static byte[] run(int from, int count) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) (from + i);
        }
        return bytes;
    }

    @Test
    public void recoversIssuerAndIccKeysFromTheirCertificates() throws Exception {
        // Issuer key of 100 bytes: 92 in the certificate, 8 in the remainder.
        byte[] remainder = run(0xA0, 8);
        byte[] issuerCert = certificate(0x02, "476173FF", "1249", 100, run(1, 92), remainder, null);
        KeyMaterial issuer = PublicKeyFactory.createIssuerKey(issuerCert, EXPONENT, remainder, PAN, 128, SHA1);
        assertNotNull(issuer);
        assertEquals(100, issuer.getModulusLength());
        assertArrayEquals(EXPONENT, issuer.getSdkData());
        byte[] expected = Arrays.copyOf(run(1, 92), 100);
        System.arraycopy(remainder, 0, expected, 92, 8);
        assertArrayEquals(expected, issuer.getRecoveredModulus());

        // ICC key of 80 bytes fits in the certificate; the static data to authenticate is hashed too.
        byte[] staticData = ByteCodec.parseHex("5A0847617390010100105F24034912318200021980");
        byte[] iccCert = certificate(0x04, "4761739001010010FFFF", "1249", 80, run(7, 80), new byte[0], staticData);
        KeyMaterial icc = PublicKeyFactory.createIccKey(iccCert, EXPONENT, new byte[0], PAN, 128, staticData, SHA1);
        assertNotNull(icc);
        assertArrayEquals(run(7, 80), icc.getRecoveredModulus());
    }

    @Test
    public void rejectsCertificatesThatFailAnyCheck() throws Exception {
        byte[] remainder = run(0xA0, 8);
        byte[] good = certificate(0x02, "476173FF", "1249", 100, run(1, 92), remainder, null);
        assertNotNull(PublicKeyFactory.createIssuerKey(good, EXPONENT, remainder, PAN, 128, SHA1));

        byte[] badHash = good.clone();
        badHash[20] ^= 1;
        byte[] badTrailer = good.clone();
        badTrailer[127] = (byte) 0xBB;
        byte[][] rejected = {
                badHash,
                badTrailer,
                certificate(0x04, "476173FF", "1249", 100, run(1, 92), remainder, null), // not an issuer certificate
                certificate(0x02, "512345FF", "1249", 100, run(1, 92), remainder, null), // issuer id not the PAN's
                certificate(0x02, "476173FF", "1299", 100, run(1, 92), remainder, null), // expired in 1999
                certificate(0x02, "476173FF", "1349", 100, run(1, 92), remainder, null), // month 13
        };
        for (byte[] cert : rejected) {
            assertNull(PublicKeyFactory.createIssuerKey(cert, EXPONENT, remainder, PAN, 128, SHA1));
        }
        // The ICC certificate must carry the card's PAN.
        byte[] iccCert = certificate(0x04, "4761739001010011FFFF", "1249", 80, run(7, 80), new byte[0], null);
        assertNull(PublicKeyFactory.createIccKey(iccCert, EXPONENT, new byte[0], PAN, 128, null, SHA1));
    }
}

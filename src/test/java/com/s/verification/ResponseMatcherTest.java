package com.s.verification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dr.ArraySlicer;
import com.s.oda.ParsedResponse;

import org.junit.Test;

// A recovered certificate is split into its fields and matched on header 6A, format and trailer BC.
public class ResponseMatcherTest {

    // Issuer certificate layout: 6A, format, 4-byte issuer id, expiry, serial, hash algo, key algo,
    // key length, exponent length, key part, 20-byte hash, BC.
    private static byte[] recovered(int header, int format, int keyLength, int trailer) {
        byte[] data = new byte[40];
        data[0] = (byte) header;
        data[1] = (byte) format;
        data[2] = 0x45; data[3] = 0x12; data[4] = 0x34; data[5] = (byte) 0xFF;
        data[6] = 0x12; data[7] = 0x30;
        data[11] = 0x01;
        data[12] = 0x01;
        data[13] = (byte) keyLength;
        data[14] = 0x01;
        for (int i = 15; i < 19; i++) {
            data[i] = (byte) (0xA0 + i - 15);
        }
        data[19] = (byte) 0xBB;
        data[20] = (byte) 0xBB;
        for (int i = 21; i < 39; i++) {
            data[i] = (byte) i;
        }
        data[39] = (byte) trailer;
        return data;
    }

    private static ParsedResponse parse(byte[] data) {
        return new ParsedResponse(data, new ArraySlicer(), 4);
    }

    @Test
    public void anIssuerCertificateMatchesTheIssuerFormatOnly() {
        ParsedResponse issuer = parse(recovered(0x6A, 0x02, 2, 0xBC));

        assertTrue(new ResponseMatcher((byte) 2).matches(issuer));
        assertFalse(new ResponseMatcher((byte) 4).matches(issuer));
        assertArrayEquals(new byte[]{0x45, 0x12, 0x34, (byte) 0xFF}, issuer.valueBytes);
        assertArrayEquals(new byte[]{(byte) 0xA0, (byte) 0xA1}, issuer.prefix);
        assertArrayEquals(new byte[]{(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3}, issuer.payload);
        assertArrayEquals(new byte[]{(byte) 0xBB, (byte) 0xBB, 21, 22}, java.util.Arrays.copyOf(issuer.trailer, 4));
    }

    @Test
    public void aWrongHeaderOrTrailerIsRejected() {
        ResponseMatcher matcher = new ResponseMatcher((byte) 2);

        assertFalse(matcher.matches(parse(recovered(0x6B, 0x02, 4, 0xBC))));
        assertFalse(matcher.matches(parse(recovered(0x6A, 0x02, 4, 0xBD))));
    }

    @Test
    public void aKeyLengthBeyondThePayloadKeepsTheWholePayload() {
        ParsedResponse issuer = parse(recovered(0x6A, 0x02, 0xF0, 0xBC));

        assertArrayEquals(issuer.payload, issuer.prefix);
    }
}

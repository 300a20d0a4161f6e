package com.zaldanix.apdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.check.SuccessStatusMatcher;
import com.s.dx.ByteCodec;

import org.junit.Test;

/** A card response split into data and status word. */
public class ApduResponse2Test {

    @Test
    public void aResponseIsSplitIntoDataAndStatusWord() {
        ApduResponse2 ok = new ApduResponse2(ByteCodec.parseHex("770A9F2701809F3602001A9000"));
        assertTrue(ok.success);
        assertTrue(ok.hasTag77());
        assertFalse(ok.hasTag70());
        assertArrayEquals(ByteCodec.parseHex("770A9F2701809F3602001A"), ok.payload);
        assertArrayEquals(ByteCodec.parseHex("9000"), ok.statusWord);
        assertTrue(new SuccessStatusMatcher().validate(ok.raw));

        ApduResponse2 refused = new ApduResponse2(ByteCodec.parseHex("6A82"));
        assertFalse(refused.success);
        assertArrayEquals(new byte[0], refused.payload);
        assertFalse(new SuccessStatusMatcher().validate(refused.raw));
        assertFalse(new ApduResponse2(new byte[] {0x6A}).success);
    }
}

package com.s.fi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.s.gq.ReaderRuntimeException;

import java.util.Arrays;

import org.junit.Test;

public class DynamicDataParserTest {

    // Header length 3, then header, format byte, 8 bytes, 20 bytes, then 4+4+2+2+2 bytes.
    private static byte[] iccDynamicData(int extra) {
        byte[] data = new byte[1 + 3 + 1 + 8 + 20 + extra];
        data[0] = 3;
        for (int i = 1; i < data.length; i++) {
            data[i] = (byte) i;
        }
        data[4] = 0x4A;
        return data;
    }

    private static byte[] range(int from, int to) {
        byte[] out = new byte[to - from];
        for (int i = from; i < to; i++) {
            out[i - from] = (byte) i;
        }
        return out;
    }

    @Test
    public void splitsIccDynamicDataIntoItsFields() {
        ExtendedDynamicDataParser parser = new ExtendedDynamicDataParser(iccDynamicData(14));

        assertArrayEquals(range(1, 4), parser.getHeaderData());
        assertEquals((byte) 0x40, parser.getFormat());
        assertArrayEquals(range(5, 13), parser.getAccountsData());
        assertArrayEquals(range(13, 33), parser.getAppData());
        assertArrayEquals(range(33, 37), parser.getField1());
        assertArrayEquals(range(37, 41), parser.getField2());
        assertArrayEquals(range(41, 43), parser.getField3());
        assertArrayEquals(range(43, 45), parser.getField4());
        assertArrayEquals(range(45, 47), parser.getField5());
    }

    @Test
    public void rejectsDataShorterThanItsHeaderLengthAsks() {
        byte[] base = iccDynamicData(0);
        new DynamicDataParser(base);
        for (byte[] shortData : new byte[][] {Arrays.copyOf(base, base.length - 1), new byte[0]}) {
            try {
                new DynamicDataParser(shortData);
                fail("parsed " + shortData.length + " bytes");
            } catch (ReaderRuntimeException expected) {
            }
        }
        try {
            new ExtendedDynamicDataParser(iccDynamicData(13));
            fail("extended fields parsed from 13 bytes");
        } catch (ReaderRuntimeException expected) {
            assertEquals("ICC Dynamic Data is having less then minimum length", expected.getMessage());
        }
    }
}

package jcb.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import common.emv.configuration.DataObjectList;
import common.emv.util.BerTlv;
import common.emv.util.HexUtil;

import org.junit.Test;

public class BerTlvEncoderTest {

    @Test
    public void sizesTlvLists() {
        DataObjectList objects = new DataObjectList();
        objects.put("9F02", "000000001000");
        objects.put("5F2A", "0826");
        // 2 + 1 + 6, then 2 + 1 + 2
        assertEquals(14, BerTlvEncoder.tlvLength(objects));
        assertEquals(1, BerTlvEncoder.lengthFieldSize(0x7E));
        assertEquals(2, BerTlvEncoder.lengthFieldSize(200));
        assertEquals(3, BerTlvEncoder.lengthFieldSize(300));
        assertArrayEquals(new byte[]{(byte) 0x82, 0x01, 0x2C}, BerTlv.encodeLength(300));
        assertArrayEquals(new byte[]{(byte) 0x81, (byte) 0xC8}, BerTlv.encodeLength(200));
        assertEquals(0xC, HexUtil.hexValue('c'));
        assertEquals(true, HexUtil.memcmp(new byte[]{1, 2, 3}, 1, new byte[]{2, 3}, 0, 2));
    }
}

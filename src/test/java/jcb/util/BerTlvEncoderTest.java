package jcb.util;

import static org.junit.Assert.assertEquals;

import common.emv.configuration.DataObjectList;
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
        assertEquals(0xC, HexUtil.hexValue('c'));
        assertEquals(true, HexUtil.memcmp(new byte[]{1, 2, 3}, 1, new byte[]{2, 3}, 0, 2));
    }
}

package com.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.dx.ByteCodec;
import org.junit.Test;

public class BcdUtilsTest {

  @Test
  public void readsPackedBcdAndNibbles() {
    assertEquals(1234L, BcdUtils.bcdToLong(ByteCodec.parseHex("1234")));
    assertArrayEquals(new byte[] {9, 10}, BcdUtils.toNibbles(ByteCodec.parseHex("9A")));
    assertEquals(123, BcdUtils.digitsToInt(new byte[] {9, 1, 2, 3}, 1, 3));
  }
}

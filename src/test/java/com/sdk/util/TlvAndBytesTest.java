package com.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sdk.buffer.ByteArrayBuilder;
import org.junit.Test;

public class TlvAndBytesTest {

  private static byte[] hex(String text) {
    byte[] bytes = new byte[text.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }

  @Test
  public void readsPackedBcdAndNibbles() {
    assertEquals(1234L, BcdUtils.bcdToLong(hex("1234")));
    assertArrayEquals(new byte[] {9, 10}, BcdUtils.toNibbles(hex("9A")));
    assertEquals(123, BcdUtils.digitsToInt(new byte[] {9, 1, 2, 3}, 1, 3));
  }

  @Test
  public void buildsBytesInOrderSkippingNulls() {
    byte[] first = {1, 2};
    ByteArrayBuilder builder = new ByteArrayBuilder().append(first).append((byte[]) null).appendByte(null).appendByte((byte) 3);
    assertArrayEquals(new byte[] {1, 2, 3}, builder.toByteArray());
    builder.clear();
    assertEquals(0, builder.toByteArray().length);
  }
}

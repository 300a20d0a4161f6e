package com.s.dx;

import static org.junit.Assert.assertArrayEquals;

import java.math.BigDecimal;
import org.junit.Test;

public class ByteCodecTest {

  @Test
  public void encodesAnAmountAsBcdInMinorUnits() {
    assertArrayEquals(ByteCodec.parseHex("000000012345"), ByteCodec.toBcd(new BigDecimal("123.45"), 6, 2));
  }

  @Test
  public void longLengthsTakeMultiByteBerForms() {
    assertArrayEquals(new byte[] {0x64}, ByteCodec.encodeBerLength(100));
    assertArrayEquals(new byte[] {(byte) 0x81, (byte) 0xC8}, ByteCodec.encodeBerLength(200));
    assertArrayEquals(new byte[] {(byte) 0x82, 0x01, 0x2C}, ByteCodec.encodeBerLength(300));
  }

  @Test
  public void bcdDropsDigitsThatDoNotFit() {
    assertArrayEquals(ByteCodec.parseHex("001234"), ByteCodec.longToBcd(1234, 3));
    assertArrayEquals(ByteCodec.parseHex("3456"), ByteCodec.longToBcd(123456, 2));
    assertArrayEquals(ByteCodec.parseHex("001234"), ByteCodec.intToBytes(0x1234, 3));
  }

  @Test(expected = IllegalArgumentException.class)
  public void parseHexRefusesOtherCharacters() {
    ByteCodec.parseHex("9G");
  }
}

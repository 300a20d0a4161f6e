package com.talrolio.mpos.sdk.core.emv.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.dx.ByteCodec;
import java.math.BigDecimal;
import org.junit.Test;

public class TlvTest {

  @Test
  public void buildsTagLengthValueFromAnAmount() {
    byte[] amount = ByteCodec.toBcd(new BigDecimal("123.45"), 6, 2);
    Tlv tlv = new Tlv(EmvTag.AMOUNT_AUTHORISED_NUMERIC.tag(), amount);
    assertEquals("000000012345", tlv.toHexString());
    assertArrayEquals(ByteCodec.parseHex("9F0206000000012345"), tlv.toByteArray());
  }

  @Test
  public void longValuesTakeMultiByteBerLengths() {
    assertArrayEquals(new byte[] {0x64}, ByteCodec.encodeBerLength(100));
    assertArrayEquals(new byte[] {(byte) 0x81, (byte) 0xC8}, ByteCodec.encodeBerLength(200));
    assertArrayEquals(new byte[] {(byte) 0x82, 0x01, 0x2C}, ByteCodec.encodeBerLength(300));
    byte[] encoded = new Tlv("70", new byte[200]).toByteArray();
    assertEquals(203, encoded.length);
    assertEquals((byte) 0xC8, encoded[2]);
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

  @Test
  public void clearWipesTheValue() {
    Tlv tlv = new Tlv("5A", ByteCodec.parseHex("4761739001010010"));
    tlv.clear();
    assertArrayEquals(new byte[8], tlv.getContent());
    assertEquals(0x9F37, ByteCodec.encode(ByteCodec.parseHex("9F37")));
  }
}

package com.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sdk.buffer.ByteArrayBuilder;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import java.util.List;
import org.junit.Test;

public class TlvAndBytesTest {

  private static byte[] hex(String text) {
    byte[] bytes = new byte[text.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }

  /** K6: a READ RECORD template is read into its data objects, and values come back as hex and numbers. */
  @Test
  public void readsARecordTemplateAndItsValues() {
    byte[] record = hex("7019" + "5A0847617300000000105F24032712319F0206000000000125");
    List<Tlv> tlvs = TlvUtils.parseTlvs(record);

    assertEquals(4, tlvs.size());
    assertEquals("70", tlvs.get(0).getTag());
    assertEquals("5A", tlvs.get(1).getTag());
    assertEquals("4761730000000010", BcdUtils.toHexString(tlvs.get(1).getContent()));
    assertEquals("9F02", tlvs.get(3).getTag());
    assertArrayEquals(hex("271231"), TlvUtils.findTagValue(record, "5F24"));
    assertEquals(1.25, BcdUtils.bcdToDouble(TlvUtils.findTagValue(record, "9F02"), 2), 0.0);
    assertNull(TlvUtils.findTagValue(record, "57"));
  }

  @Test
  public void readsLongLengthsSkipsPaddingAndKeepsOnlyAskedTags() {
    byte[] value = new byte[130];
    value[129] = 7;
    // Tag DF01, length 81 82 (130), the value, two padding bytes, then 9A.
    byte[] data = new ByteArrayBuilder().append(hex("DF018182")).append(value).append(hex("0000")).append(hex("9A01FF")).toByteArray();

    List<Tlv> tlvs = TlvUtils.parseTlvs(data);
    assertEquals(2, tlvs.size());
    assertEquals("DF01", tlvs.get(0).getTag());
    assertEquals(130, tlvs.get(0).getContent().length);
    assertEquals(7, tlvs.get(0).getContent()[129]);
    assertEquals(1, TlvUtils.parseTlvs(data, new String[] {"9A"}).size());
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAValueThatRunsPastTheData() {
    TlvUtils.parseTlvs(hex("5A0847617300"));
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
    TlvUtils.wipe(first);
    assertArrayEquals(new byte[] {0, 0, 3}, builder.toByteArray());
    builder.clear();
    assertEquals(0, builder.toByteArray().length);
  }
}

package com.sdk.readdata;

import static com.s.dx.ByteCodec.parseHex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class StorageRecordTest {

  /** A stored data record is read through its processor into an 8-byte header and 10-byte entries. */
  @Test
  public void readsTheHeaderAndEntriesThroughTheProcessor() {
    byte[] stored = parseHex("0102030405060708" + "AABBCCDD10017E8F0001" + "11223344200200FF0002");
    // The processor here undoes a XOR with 0x55, as a stored record's processor undoes its protection.
    byte[] masked = stored.clone();
    for (int i = 0; i < masked.length; i++) {
      masked[i] ^= 0x55;
    }
    byte[] key = {9, 9};
    StorageRecord record = new StorageRecord(masked, key, (bytes, from, to) -> {
      byte[] plain = Arrays.copyOfRange(bytes, from, to);
      for (int i = 0; i < plain.length; i++) {
        plain[i] ^= 0x55;
      }
      return plain;
    });

    assertArrayEquals(parseHex("0102030405060708"), record.getHeader());
    assertEquals(2, record.getBlocks().size());
    StorageEntry first = record.getBlocks().get(0);
    assertEquals(0x10, first.getTag());
    assertEquals((byte) 0x01, (byte) first.getFlagLazy().getValue());
    assertArrayEquals(parseHex("7E8F"), first.getValue());
    assertArrayEquals(parseHex("0001"), first.getTrailer());
    assertArrayEquals(parseHex("11223344"), record.getIds().get(1));

    record.clear();
    assertArrayEquals(new byte[masked.length], masked);
    assertArrayEquals(new byte[2], key);
    assertArrayEquals(new byte[4], record.getIds().get(0));
  }

  @Test
  public void anEmptyRecordHasNoHeaderNorEntries() {
    StorageRecord record = new StorageRecord(new byte[0], new byte[0], (bytes, from, to) -> {
      throw new AssertionError("not called");
    });
    assertEquals(0, record.getHeader().length);
    assertEquals(0, record.getBlocks().size());
  }
}

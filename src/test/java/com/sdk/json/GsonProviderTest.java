package com.sdk.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdk.util.ByteInfo;
import com.sdk.util.JsonUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import org.junit.Test;

public class GsonProviderTest {

  static final class Record {
    final Tlv pan = new Tlv("5A", new byte[] {0x47, 0x61});
    final byte[] raw = {0x0A, (byte) 0xFF};
    final byte[] none = null;
    final ByteInfo flags = new ByteInfo(new boolean[] {true, false, true});
  }

  /** The shared Gson writes the kernel's data with its adapters: bytes as hex, TLVs and bit sets as text. */
  @Test
  public void writesKernelDataThroughItsAdapters() {
    JsonObject json = JsonParser.parseString(JsonUtils.toJson(new Record())).getAsJsonObject();

    assertEquals("0AFF", json.get("raw").getAsString());
    assertEquals("101", json.getAsJsonObject("flags").get("byteInfo").getAsString());
    assertTrue(json.getAsJsonObject("pan").get("tlv").getAsString().startsWith("Tlv(tag=5A"));
    assertTrue(!json.has("none"));
  }
}

/*
 * Gson adapter that writes transaction status information as a hex string named "TSI". Reading
 * ignores the JSON and returns a new default instance. The class also holds static counter state
 * for a uid cache.
 */
package com.s.dw;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sdk.tsi.TransactionStatusInformation;

import java.io.IOException;

public final class TsiAdapter extends TypeAdapter<TransactionStatusInformation> {
    public static int counter;
    public static int cachedUid;

    @Override
    public void write(JsonWriter jsonWriter, TransactionStatusInformation tsi) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("TSI");
        String value;
        // Null input and a null hex string both fall back to an empty string.
        if (tsi == null || (value = tsi.toHexString()) == null) {
            value = "";
        }
        jsonWriter.value(value);
    }


  /**
   * Returns the cached process uid, refreshing it once every 5730513 calls.
   */
  public static int getUid() {
      int update = counter;
      // The counter starts at 0, so the first call reads the uid. The next refreshes come when the
      // stored counter equals 5730513, then 11461026, and so on.
      if (update % 5730513 == 0) {
          cachedUid = android.os.Process.myUid();
      }
      counter = ++update;
      return cachedUid;
  }

    @Override
    public TransactionStatusInformation read(com.google.gson.stream.JsonReader jsonReader) {
        return new TransactionStatusInformation();
    }


}

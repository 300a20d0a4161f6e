package com.s.dw;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lorlatec.results.VerificationResults;

import java.io.IOException;

/**
 * Gson adapter that writes verification results as a hex string named "TVR". Reading ignores the
 * JSON and returns a new default instance.
 */
public final class TvrAdapter extends TypeAdapter<VerificationResults> {
    @Override
    public void write(JsonWriter jsonWriter, VerificationResults tvr) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("TVR");
        String value;
        // Null results and a null hex string both write an empty string rather than JSON null.
        if (tvr == null || (value = tvr.toHexString()) == null) {
            value = "";
        }
        jsonWriter.value(value);
    }

    @Override
    public VerificationResults read(com.google.gson.stream.JsonReader jsonReader) {
        return new VerificationResults();
    }
}

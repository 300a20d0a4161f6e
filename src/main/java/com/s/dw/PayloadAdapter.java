package com.s.dw;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sdk.util.Payload;

import java.io.IOException;

/**
 * Writes a {@link Payload} as its string form; reading yields a default instance.
 */
public final class PayloadAdapter extends TypeAdapter<Payload> {

    @Override
    public void write(JsonWriter jsonWriter, Payload applicationData) throws IOException {
        if (jsonWriter != null) {
            // A null writer writes nothing, and a null payload writes JSON null.
            jsonWriter.value(applicationData != null ? applicationData.toString() : null);
        }
    }

    @Override
    public Payload read(JsonReader jsonReader) {
        // Always a new default Payload; the reader is not advanced.
        return new Payload();
    }
}

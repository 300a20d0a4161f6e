/*
 * Gson adapter for byte arrays. Writing emits the bytes as a hex string. Reading discards the JSON
 * value and returns an empty array. Gson calls read and write, which simply pass through to
 * readBytes and writeBytes.
 */
package com.sdk.json;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ByteArrayAdapter extends TypeAdapter<byte[]> {

    /**
     * Returns an empty array whatever the JSON holds; the reader is advanced past the value.
     */
    public final byte[] readBytes(JsonReader jsonReader) {
        if (jsonReader != null) {
            try {
                // Skipping consumes the value so the surrounding JSON keeps parsing from the right
                // place.
                jsonReader.skipValue();
            } catch (IOException e) {
                // The IOException is rethrown as Gson's unchecked JsonIOException because read
                // declares no checked exceptions.
                throw new JsonIOException(e);
            }
        }
        return new byte[0];
    }

    public final void writeBytes(JsonWriter jsonWriter, byte[] value) throws IOException {
        if (jsonWriter != null) {
            // A null array writes JSON null, and a null writer writes nothing.
            jsonWriter.value(value != null ? com.sdk.hex.HexEncoder.encode(value) : null);
        }
    }

    @Override
    public byte[] read(JsonReader jsonReader) {
        return this.readBytes(jsonReader);
    }

    @Override
    public void write(JsonWriter jsonWriter, byte[] value) throws IOException {
        this.writeBytes(jsonWriter, value);
    }
}

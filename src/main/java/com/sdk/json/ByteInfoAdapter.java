package com.sdk.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sdk.util.ByteInfo;

import java.io.IOException;

/**
 * Writes {@link ByteInfo} as an object holding its string form; reading yields an empty instance.
 */
public final class ByteInfoAdapter extends TypeAdapter {
    /**
     * The only key of the written object, so output looks like {"byteInfo": "..."}.
     */
    private final String fieldName = "byteInfo";

    /**
     * Skips the value and returns an instance over an empty boolean array, whatever the JSON
     * held.
     */
    public final ByteInfo readInfo(JsonReader jsonReader) throws IOException {
        jsonReader.skipValue();
        return new ByteInfo(new boolean[0]);
    }

    /**
     * byteInfo must not be null, because toString() is called after the object is already opened.
     */
    public void writeInfo(JsonWriter jsonWriter, ByteInfo byteInfo) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name(this.fieldName);
        jsonWriter.value(byteInfo.toString());
        jsonWriter.endObject();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        return this.readInfo(jsonReader);
    }

    /**
     * Unchecked cast: a value that is not a ByteInfo throws ClassCastException.
     */
    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        this.writeInfo(jsonWriter, (ByteInfo) value);
    }
}

package com.sdk.json;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a {@link Tlv} as an object holding its string form; reading yields an empty instance.
 */
public final class TlvAdapter extends TypeAdapter<Tlv> {
    /**
     * Output is {"tlv": "..."}. String.valueOf writes the text "null" for a null tlv instead of
     * throwing.
     */
    public final void writeTlv(JsonWriter jsonWriter, Tlv tlv) throws IOException {

        jsonWriter.beginObject();
        jsonWriter.name("tlv");
        jsonWriter.value(String.valueOf(tlv));
        jsonWriter.endObject();
    }

    /**
     * Returns a new default Tlv whatever the input holds; the reader is advanced past the value.
     */
    public final Tlv readTlv(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        jsonReader.skipValue();
        return new Tlv("");
    }

    @Override
    public void write(JsonWriter jsonWriter, Tlv tlv) throws IOException {
        this.writeTlv(jsonWriter, tlv);
    }

    @Override
    public Tlv read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        return this.readTlv(jsonReader);
    }
}

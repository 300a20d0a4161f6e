/*
 * Gson adapter that writes terminal capabilities qualifiers as a hex string under a fixed name.
 * Reading never looks at the JSON and builds an instance from an empty list.
 */
package com.s.dw;

import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class TerminalCapabilitiesAdapter extends TypeAdapter<TerminalCapabilitiesQualifiers> {
    @Override
    public void write(JsonWriter jsonWriter, TerminalCapabilitiesQualifiers tTQ) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("terminalCapabilities");
        String value;
        // A null qualifiers object and a null hex string both give an empty string, so the written
        // value is never null.
        if (tTQ == null || (value = tTQ.toHexString()) == null) {
            value = "";
        }
        jsonWriter.value(value);
    }

    @Override
    public TerminalCapabilitiesQualifiers read(com.google.gson.stream.JsonReader jsonReader) {
        return new TerminalCapabilitiesQualifiers(CollectionsKt.emptyList());
    }
}

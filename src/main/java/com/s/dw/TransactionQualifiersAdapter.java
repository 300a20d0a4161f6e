/*
 * Gson adapter that writes terminal transaction qualifiers as a hex string under a fixed name.
 * Reading never looks at the JSON and builds an instance from an empty list.
 */
package com.s.dw;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class TransactionQualifiersAdapter extends TypeAdapter<TerminalTransactionQualifiers> {
    @Override
    public void write(JsonWriter jsonWriter, TerminalTransactionQualifiers tTQ) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("terminalTransactionQualifiers");
        String value;
        // A null qualifiers object and a null hex string both give an empty string, so the written
        // value is never null.
        if (tTQ == null || (value = tTQ.toHexString()) == null) {
            value = "";
        }
        jsonWriter.value(value);
    }

    @Override
    public TerminalTransactionQualifiers read(com.google.gson.stream.JsonReader jsonReader) {
        return new TerminalTransactionQualifiers(CollectionsKt.emptyList());
    }
}

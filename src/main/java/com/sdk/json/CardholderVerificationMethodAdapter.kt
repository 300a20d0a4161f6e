/*
 * Gson adapter that reads a CardholderVerificationMethod from its string value. It falls back to
 * N_A for any value that no constant carries.
 */
package com.sdk.json

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class CardholderVerificationMethodAdapter: TypeAdapter<CardholderVerificationMethod?>() {

    override fun read(`in`: JsonReader): CardholderVerificationMethod {
        val value = `in`.nextString()
        val cvm = CardholderVerificationMethod.values()
            .find { it.value == value }
        return cvm ?: CardholderVerificationMethod.N_A
    }

    override fun write(out: JsonWriter, value: CardholderVerificationMethod?) {
        out.nullValue()
        out.name("cardholderVerificationMethod")
        // A null value is written as N_A's value.
        out.value(value?.value ?: CardholderVerificationMethod.N_A.value)
    }

}

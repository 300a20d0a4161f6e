/*
 * Holds one final request value for subclasses, which supply the byte form; toHexString delegates
 * to the shared ByteConvertible default.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.sdk.bytes.ByteConvertible;

public abstract class RequestData<Data> implements ByteConvertible {
    private final Data data;

    public RequestData(Data data) {
        this.data = data;
    }

    protected final Data getData() {
        return data;
    }

    public String toHexString() {
        return ByteConvertible.DefaultImpls.toHex(this);
    }
}

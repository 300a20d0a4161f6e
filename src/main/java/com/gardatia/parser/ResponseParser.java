package com.gardatia.parser;

import com.sdk.factory.ResponseFactory;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** A response factory whose content comes from parseResponse. */
public interface ResponseParser<T, E extends ApduError> extends ResponseFactory<T, E> {
    T parseResponse(byte[] bytes);

    @Override
    default T toContent(byte[] bytes) {
        return parseResponse(bytes);
    }
}

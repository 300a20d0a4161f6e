/*
 * Turns response bytes into results without parsing: error bytes become an ApduError and content
 * bytes a RawContent holding that same array.
 */
package com.sdk.basic;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.sdk.factory.ResponseFactory;
import com.sdk.raw.RawContent;

public final class BasicResponseFactory implements ResponseFactory<RawContent, ApduError> {
    @Override
    public ApduError toError(byte[] bytes) {
        return new ApduError(bytes);
    }

    @Override
    public RawContent toContent(byte[] bytes) {
        return new RawContent(bytes);
    }
}

/*
 * Declares how error bytes from a response become an ApduError subtype E.
 */
package com.sdk.factory;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ErrorFactory<E extends ApduError> {
    E toError(byte[] bytes);
}

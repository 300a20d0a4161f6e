/*
 * Joins both factories so one object can build either the payload or the error from bytes.
 */
package com.sdk.factory;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ResponseFactory<T, E extends ApduError>
        extends
        ErrorFactory<E>, ContentFactory<T> {

}

/*
 * Card reader contract: reports readiness, exposes response bytes, and turns raw data into a
 * TransactionAmount or throws SdkException.
 */
package com.s.eq;

import com.s.sdk.SdkException;

public interface CardReader {

    boolean isReady();

    byte[] getResponse();

    TransactionAmount process(byte[] data) throws SdkException;
}

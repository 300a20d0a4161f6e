/*
 * Reader-specific SdkException, with or without a message.
 */
package com.sdk.errors;

public final class ReaderException extends com.s.exception.SdkException {
  public ReaderException() {
    super();
  }

  public ReaderException(java.lang.String message) {
    super(message);
  }
}

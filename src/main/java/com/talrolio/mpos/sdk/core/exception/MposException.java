package com.talrolio.mpos.sdk.core.exception;

/** The base of the reader SDK's own exceptions. */
public class MposException extends RuntimeException {

  public MposException(String message) {
    super(message);
  }

  public MposException(Throwable cause) {
    super(cause);
  }
}

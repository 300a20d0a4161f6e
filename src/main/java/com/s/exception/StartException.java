package com.s.exception;

/** A session could not start its transaction. */
public final class StartException extends Exception {

  public StartException(String message) {
    super(message);
  }
}

package com.s.exception;

/** The SDK could not be built from what the builder was given. */
public final class BuildException extends Exception {

  public BuildException(String message) {
    super(message);
  }
}

package com.s.security;

/** Thrown when a state machine gets what its design does not allow (e.g. an unexpected message). */
public class SecurityIncidentException extends Exception {

  public SecurityIncidentException(String message) {
    super(message);
  }
}

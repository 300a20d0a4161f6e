package com.s.eq;

/** What a failed transaction still holds: the data object of a tag, or null. */
@FunctionalInterface
public interface FailureDetails {
  Object find(int tag);
}

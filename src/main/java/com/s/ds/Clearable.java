package com.s.ds;

/** Holds data it can wipe. */
public interface Clearable {
  void clear();
}

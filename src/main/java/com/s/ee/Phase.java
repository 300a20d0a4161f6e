/*
 * Defines three int phase constants, 1, 2 and 3, and returns them from values() as an array.
 */
package com.s.ee;

public final class Phase {

  public static final int FIRST;
  public static final int THIRD;
  public static final int SECOND;
  private static final int[] VALUES;

  static {
    FIRST = 1;
    THIRD = 3;
    SECOND = 2;
    VALUES = new int[]{1, 2, 3};
  }

  public static int[] values() {
    // The clone stops callers from changing the shared array.
    return (int[]) VALUES.clone();
  }

  protected Phase() {
  }
}

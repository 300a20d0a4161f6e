/*
 * Maps each Phase constant, indexed by its value minus one, to a case number: FIRST to 1, THIRD to
 * 2 and SECOND to 3.
 */
package com.s.ee;

public final class PhaseMapping {

  public static final int[] CASES = new int[Phase.values().length];

  static {
    CASES[Phase.FIRST - 1] = 1;
    CASES[Phase.THIRD - 1] = 2;
    CASES[Phase.SECOND - 1] = 3;
  }
}

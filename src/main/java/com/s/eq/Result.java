/*
 * Transaction result exposing the card data, the Outcome and the CvmType.
 */
package com.s.eq;

import com.s.ex.CvmType;
import com.s.ex.Outcome;

public interface Result {

    DataHolder getCardData();

    Outcome getOutcome();

    CvmType getCvmType();
}

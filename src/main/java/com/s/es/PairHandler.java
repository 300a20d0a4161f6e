/*
 * Pairs two Step values into a single Transition.
 */
package com.s.es;

import com.s.step.Step;
import com.s.transition.Transition;

public interface PairHandler {

    Transition pair(Step secure, Step sdk);
}

/*
 * A check that computes and returns a result of type R.
 */
package com.zaldanix.assessment;

@FunctionalInterface
public interface Assessment<R> {
    R performAssessment();
}

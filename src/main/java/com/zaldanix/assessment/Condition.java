/*
 * A no-argument test that returns true or false.
 */
package com.zaldanix.assessment;

@FunctionalInterface
public interface Condition {
    boolean evaluate();
}

/*
 * A no-argument operation run only for its side effects.
 */
package com.zaldanix.assessment;

@FunctionalInterface
public interface Action {
    void execute();
}

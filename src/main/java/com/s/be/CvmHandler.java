package com.s.be;

/**
 * The cardholder verification action a CVM step runs before the flow goes on.
 */
public interface CvmHandler {
    void execute();
}

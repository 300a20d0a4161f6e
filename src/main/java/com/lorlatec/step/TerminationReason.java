package com.lorlatec.step;

/**
 * Why a CVM step ends the flow.
 */
public enum TerminationReason {
    CVM_FAILED
}

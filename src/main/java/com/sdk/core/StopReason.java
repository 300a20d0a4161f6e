package com.sdk.core;

/**
 * Why the entry point stops with a try-again outcome.
 */
public enum StopReason {
    SECOND_STAGE
}

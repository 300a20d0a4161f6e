package com.sdk.errors;

/**
 * Marks a failure whose error callback already ran, so it is not reported again.
 */
public final class HandledException extends Exception {
}

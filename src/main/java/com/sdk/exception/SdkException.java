package com.sdk.exception;

/**
 * Checked exception type with only the implicit no-argument constructor.
 */
public final class SdkException extends Exception {
}

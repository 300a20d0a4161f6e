package com.sdk.errors;

/**
 * A failure while recovering the card's public keys.
 */
public final class KernelException extends Exception {
}

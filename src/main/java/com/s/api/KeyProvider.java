package com.s.api;

/**
 * Supplies the keys of the kernel, handed to SdkBuilder.withKeyProvider.
 */
public interface KeyProvider {
}

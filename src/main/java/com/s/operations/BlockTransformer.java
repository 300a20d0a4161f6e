package com.s.operations;

/**
 * The cryptographic engine that the certificate checks of offline data authentication run their
 * data through.
 */
public interface BlockTransformer {
}

package com.sdk.memory;

import com.sdk.bytes.ByteContainer;

/**
 * Data that can be given as bytes and wiped: a ByteContainer.
 */
public interface SensitiveData extends ByteContainer {
}

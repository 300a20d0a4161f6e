package com.sdk.env;

/**
 * The environment a kernel session runs in.
 */
public interface Environment {
}

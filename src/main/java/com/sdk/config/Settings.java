package com.sdk.config;

/**
 * Settings of a transaction.
 */
public interface Settings {
}

package com.sdk.config;

/**
 * The configuration the SDK runs with; ConfigurationProvider falls back to DEFAULT.
 */
public final class Configuration {
    public static final Configuration DEFAULT = new Configuration();
}

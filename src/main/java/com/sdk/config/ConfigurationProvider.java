package com.sdk.config;

public abstract class ConfigurationProvider {

    public static Configuration instance;

    // Falls back to the default configuration on first access.
    public static Configuration get() {
        // A value assigned to instance before the first get() wins; after that, get() returns
        // whatever instance holds.
        if (instance != null) {
            return instance;
        }

        instance = Configuration.DEFAULT;
        return instance;
    }
}

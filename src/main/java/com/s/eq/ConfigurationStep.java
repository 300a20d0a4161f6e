/*
 * Fluent configuration chain: each with-method returns a ConfigurationStep for chaining, and build
 * ends it with a Configuration.
 */
package com.s.eq;

import com.s.ex.TransactionType;

public interface ConfigurationStep {

    ConfigurationStep withField(int field, byte[] data);

    ConfigurationStep withType(TransactionType type);

    ConfigurationStep withData(byte[] data);

    Configuration build();
}

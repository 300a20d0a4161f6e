/*
 * Supplies a PIN activity name as a string through one getter.
 */
package com.sdk.environment;

public interface PinActivityProvider {
    String getPinActivityName();
}

/*
 * Declares a single init method for types that need an explicit initialization step.
 */
package com.sdk.lifecycle;

public interface Initializable {
    void init();
}

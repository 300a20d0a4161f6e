/*
 * Produces a Component through a single no-argument create method.
 */
package com.sdk.component;

public interface ComponentFactory {
    Component create();
}

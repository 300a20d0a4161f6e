/*
 * Empty marker interface with no methods, which Processor extends so a processor can be typed as a
 * Callback.
 */
package com.s.eq;

public interface Callback {}

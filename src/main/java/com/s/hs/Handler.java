/*
 * A marker interface with no methods, implemented by Dispatcher and DefaultHandler.
 */
package com.s.hs;

public interface Handler {
}

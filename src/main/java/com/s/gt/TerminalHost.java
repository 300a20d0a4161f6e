/*
 * Empty type passed through to processes and the router and returned by getTerminal; it declares
 * no methods.
 */
package com.s.gt;

public interface TerminalHost {
}

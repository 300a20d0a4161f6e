/*
 * Supplies the terminal's data as a single byte array.
 */
package com.s.eq;

public interface TerminalData {

    byte[] getData();
}

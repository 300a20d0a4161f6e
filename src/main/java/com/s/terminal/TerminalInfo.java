package com.s.terminal;

/**
 * The terminal that a mandatory-tag check runs for (MandatoryCheckData.terminal).
 */
public interface TerminalInfo {
}

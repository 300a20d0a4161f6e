package com.s.terminal;

/** The terminal an application selection flow runs for (AppSelectionContext keeps it). */
public interface TerminalConfig {
}

package com.zaldanix.environment;

/** The state of the card application flow a response handler runs in (a kernel Applet). */
public interface TerminalContext extends com.zaldanix.pipeline.Applet {
}

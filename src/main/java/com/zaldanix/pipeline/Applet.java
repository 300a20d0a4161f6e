package com.zaldanix.pipeline;

/** The state of the card application flow that a kernel handler runs in. */
public interface Applet {
}

package com.lorlatec.runtime;

import com.s.transport.Channel;

/** What the kernel machine hands to its handlers with each message (a com.s.transport.Channel). */
public interface ProcessContext extends Channel {
}

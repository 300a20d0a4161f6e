package com.zaldanix.runtime;

import com.s.transport.Channel;

/** What a machine's state machine hands to its handlers (a com.s.transport.Channel). */
public interface StateContext extends Channel {
}

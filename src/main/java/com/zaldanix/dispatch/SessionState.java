package com.zaldanix.dispatch;

import com.s.transport.Channel;

/** The state of a reader channel that its machine hands to the channel's handlers. */
public interface SessionState extends Channel {
}

package com.s.listener;

/**
 * Listens to the data channel of the kernel; registered through SdkBuilder.withListener.
 */
public interface DataChannelListener {
}

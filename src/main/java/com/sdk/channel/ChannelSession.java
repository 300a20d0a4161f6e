package com.sdk.channel;

/**
 * A session opened on a Channel by ChannelSessionFactory.
 */
public interface ChannelSession {
}

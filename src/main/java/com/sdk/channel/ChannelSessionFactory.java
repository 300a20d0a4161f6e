/*
 * Builds a ChannelSession for a given Channel through one create method.
 */
package com.sdk.channel;

public interface ChannelSessionFactory {
    ChannelSession create(Channel channel);
}

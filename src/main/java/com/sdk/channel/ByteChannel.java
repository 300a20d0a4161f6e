/*
 * Declares sending and receiving byte arrays, each method taking one array.
 */
package com.sdk.channel;

public interface ByteChannel {
    void send(byte[] bArr);

    void receive(byte[] bArr);
}

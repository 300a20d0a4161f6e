package com.lorlatec.runtime;

import com.zaldanix.dispatch.Dispatcher;

/**
 * The bus as the kernel machine's handlers send on it (a com.zaldanix.dispatch.Dispatcher: the
 * machine hands it to the reader channel's operations too).
 */
public interface MessageSink extends Dispatcher {

    default void send(com.lorlatec.message.Message message) {
        send((com.s.message.Message) message);
    }
}

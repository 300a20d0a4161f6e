package com.zaldanix.runtime;

/**
 * The bus the reader SDK's machines are built on (the kernel machine's com.lorlatec.runtime.MessageSink, so
 * a com.s.gt.MessageBus): startDispatching() starts the machines' sessions, send() hands a message on.
 */
public interface Environment extends com.lorlatec.runtime.MessageSink {

    default void startDispatching() {
        prestartAll();
    }

    default void send(com.zaldanix.message.Message message) {
        process((com.s.message.Message) message);
    }
}

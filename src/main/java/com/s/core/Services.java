package com.s.core;

import com.s.message.Message;
import com.s.pipeline.Sink;

/**
 * The bus as a kernel step's handlers use it: the kernel's data (its stores and transaction flow),
 * and the messages they send on.
 */
public interface Services extends Sink {
    Object data();

    default void send(Message message) {
        emit(message);
    }
}

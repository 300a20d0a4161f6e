package com.zaldanix.handlers;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.kernel.ReaderRequests;
import com.zaldanix.runtime.Environment;
import com.zaldanix.transaction.SessionState;

/**
 * The transaction machine's stop: it goes on to the reader machine as its stop request (from the
 * reader machine's message factory, as the mediator stops it).
 */
public final class StopHandler implements MessageHandler {
    private final Environment dispatcher;

    public StopHandler(Environment dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        SessionState state = (SessionState) channel;
        ReaderRequests reader = (ReaderRequests) ApduResponse2.cache.get(state.addresses.readerMachine());
        dispatcher.send(reader.buildStop(message.getDestination()));
    }
}

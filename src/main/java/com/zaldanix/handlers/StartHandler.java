package com.zaldanix.handlers;

import com.s.gi.ReaderProfile;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.kernel.ReaderRequests;
import com.zaldanix.runtime.Environment;
import com.zaldanix.transaction.SessionState;

/**
 * The transaction machine's start: the transaction's data goes on to the reader machine as its
 * connect request (from the reader machine's message factory, as the mediator starts it).
 */
public final class StartHandler implements MessageHandler {
    private final Environment dispatcher;

    public StartHandler(Environment dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        SessionState state = (SessionState) channel;
        ReaderRequests reader = (ReaderRequests) ApduResponse2.cache.get(state.addresses.readerMachine());
        dispatcher.send(reader.buildSdkConnect(message.getDestination(), ((ReaderProfile) message.getListener()).tlvs));
    }
}

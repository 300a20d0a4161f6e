package com.s.fz;

import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.context.ServiceContext;
import com.zaldanix.transaction.TransactionSession;

/** Takes the message that opens a contactless transaction; it takes the message only. */
public final class ContactlessTransaction implements com.s.handler.MessageHandler {
    public ContactlessTransaction(ServiceContext context, TransactionSession session) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}

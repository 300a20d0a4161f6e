package com.zaldanix.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** Takes the event every link of application selection shares; it takes the event only. */
public final class OnlineFlagHandler implements MessageHandler {
    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}

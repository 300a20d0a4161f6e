package com.s.handler;

import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** Handles a message that a state of a machine receives (or, with a null message, its entry or exit). */
public interface MessageHandler {

  void handle(Message message, Channel channel, StateMachine machine);
}

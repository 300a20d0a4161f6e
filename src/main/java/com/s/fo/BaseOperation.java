package com.s.fo;

import com.s.state.StateMachine;
import com.zaldanix.dispatch.Dispatcher;
import com.zaldanix.dispatch.SessionState;
import com.s.message.Message;
import com.zaldanix.pipeline.MessageHandler;
import com.zaldanix.state.ChannelState;

/**
 * A channel handler that keeps the message, channel state and machine of the current call for
 * its process step.
 */
public abstract class BaseOperation implements MessageHandler {
  protected final Dispatcher dispatcher;
  protected Message message;
  protected ChannelState state;
  protected StateMachine stateMachine;

  protected BaseOperation(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public final void handle(Message message, SessionState state, StateMachine stateMachine) {
    this.message = message;
    this.state = (ChannelState) state;
    this.stateMachine = stateMachine;
    process();
  }

  public abstract void process();
}

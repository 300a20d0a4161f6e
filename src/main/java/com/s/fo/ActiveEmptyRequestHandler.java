package com.s.fo;

import com.lorlatec.process.ProcessDirectory;
import com.lorlatec.runtime.MessageSink;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** Takes an empty request while the kernel machine is active: it asks for nothing, so the state stays. */
public final class ActiveEmptyRequestHandler implements MessageHandler {
  public ActiveEmptyRequestHandler(MessageSink sink, ProcessDirectory processes) {
  }

  @Override
  public final void handle(Message message, Channel channel, StateMachine machine) {
  }
}

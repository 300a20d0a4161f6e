/*
 * Sends a message with the template's type and source and an empty payload to the configured
 * destination, without changing state.
 */
package com.s.fo;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.config.RouteConfig;
import com.zaldanix.dispatch.Dispatcher;
import com.zaldanix.dispatch.SessionState;
import com.zaldanix.flow.MessageTemplate;
import com.s.state.StateMachine;
import com.s.event.EmptyPayload;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.zaldanix.pipeline.MessageHandler;
import com.s.model.Identifier;
import com.zaldanix.state.ChannelState;

public final class TemplateMessageHandler implements MessageHandler {
  private Dispatcher dispatcher;
  private RouteConfig config;

  public TemplateMessageHandler(Dispatcher dispatcher, RouteConfig config) {
    this.dispatcher = dispatcher;
    this.config = config;
  }

  @Override
  public final void handle(
      Message payload,
      SessionState state,
      StateMachine context) {

    ChannelState channelState = (ChannelState) state;
    // ResultHandler takes its template route from RouteConfig, but this key comes from the
    // channel's own context, so the template chosen here follows that context.
    Identifier key = channelState.context.getTemplateRoute();
    if (ApduResponse2.handlers.containsKey(key)) {
      MessageTemplate builder = (MessageTemplate) ApduResponse2.handlers.get(key);

      Identifier destination = config.getDestination();
      MessageBuilder messageBuilder = new MessageBuilder();
      messageBuilder.source = builder.source;
      messageBuilder.destination = destination;
      messageBuilder.type = builder.type;
      // An EmptyPayload takes the place where ResultHandler puts a ReaderProfile, so the receiver
      // gets the template message with no registry data.
      messageBuilder.listener = new EmptyPayload();
      Message message = messageBuilder.build();
      dispatcher.send(message);
      return;
    }
    // Reached only when no template is registered under the key; nothing has been sent by then.
    throw new SecurityException(
        "Security Incident : Failed to build ProcessMessageBuilder.");
  }
}

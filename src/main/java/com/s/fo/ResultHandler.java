/*
 * Handles a status result for a channel in one of three ways. If MarkPendingHandler has flagged
 * the channel pending, it clears the flag and the stored registry, marks the outcome
 * END_APPLICATION, routes a stop, sends an end-application message and goes idle. Otherwise an
 * accepted status sends a template message that wraps the registry stored by StartSessionHandler,
 * then moves to active. A status that is not accepted just goes idle.
 */
package com.s.fo;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.command.ApplicationMessageBuilder;
import com.zaldanix.config.RouteConfig;
import com.zaldanix.dispatch.Dispatcher;
import com.zaldanix.dispatch.SessionState;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.hm.StopReason;
import com.zaldanix.flow.MessageTemplate;
import com.s.state.StateMachine;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.zaldanix.model.TerminalRegistry;
import com.s.gi.ReaderProfile;
import com.zaldanix.payload.StatusPayload;
import com.zaldanix.pipeline.MessageHandler;
import com.s.kernel.RequestBuilder;
import com.zaldanix.reader.ReaderContext;
import com.s.kernel.TransactionFlow;
import com.s.model.Identifier;
import com.zaldanix.state.ChannelState;

public final class ResultHandler implements MessageHandler {
  private Dispatcher dispatcher;
  private RouteConfig config;
  private final TransactionFlow transactionFlow;

  public ResultHandler(Dispatcher dispatcher, RouteConfig config) {
    this.dispatcher = dispatcher;
    this.config = config;
    this.transactionFlow = ((ReaderContext) dispatcher.getContext()).transactionFlow;
  }

  @Override
  public final void handle(Message message, SessionState state, StateMachine context) {
    ChannelState singleChannel = (ChannelState) state;

    // The pending check comes before the payload is read, so this branch runs whatever the status
    // says and never casts the payload.
    if (singleChannel.pending) {
      singleChannel.pending = false;
      // Both fields are reset before the builder lookup, so they stay cleared even when the lookup
      // fails and throws.
      singleChannel.registry = null;

      Identifier key = singleChannel.context.getApplicationRoute();
      if (ApduResponse2.handlers.containsKey(key)) {
        ApplicationMessageBuilder builder = (ApplicationMessageBuilder) ApduResponse2.handlers.get(key);
        Identifier destination = config.getDestination();

        this.transactionFlow.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);

        this.transactionFlow.commandRouter.routeStop(StopReason.STOP);

        RequestBuilder requestBuilder = this.transactionFlow.requestBuilder;
        // Hands the request builder the same outcome set just marked END_APPLICATION, before the
        // command set is added and the request is built.
        requestBuilder.outcomeParameterSet = this.transactionFlow.outcomeParameterSet;
        Message promptUserCommand = builder.buildEndApplication(destination,
                requestBuilder.withCommandSet(this.transactionFlow.commandSet).build());
        dispatcher.send(promptUserCommand);
        context.transitionTo(singleChannel.responder.idle());
        return;
      }
      throw new SecurityException(
          "Security Incident : Failed to build ProcessMessageBuilder.");
    }

    if (((StatusPayload) message.getPayload()).accepted) {
      Identifier key = config.getTemplateRoute();
      if (ApduResponse2.handlers.containsKey(key)) {
        MessageTemplate builder = (MessageTemplate) ApduResponse2.handlers.get(key);
        Identifier destination = config.getDestination();
        TerminalRegistry data = singleChannel.registry;

        MessageBuilder messageBuilder = new MessageBuilder();
        messageBuilder.destination = destination;
        messageBuilder.type = builder.type;
        messageBuilder.source = builder.source;
        // The registry saved on the channel by StartSessionHandler becomes the payload, wrapped in
        // the same ReaderProfile type that StartSessionHandler reads its tlvs from.
        messageBuilder.listener = new ReaderProfile(data);
        dispatcher.send(messageBuilder.build());
        context.transitionTo(singleChannel.responder.active());
        return;
      }
      throw new SecurityException(
          "Security Incident : Failed to build ProcessMessageBuilder.");
    }

    context.transitionTo(singleChannel.responder.idle());
  }
}

/*
 * Stores the TLV registry from an incoming ReaderProfile on the channel state. It then sends a
 * start-session command built for the configured destination and the session's id. ResultHandler
 * later wraps this stored registry when a status is accepted, or clears it when the channel is
 * pending. No state transition happens here.
 */
package com.s.fo;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.command.StartSessionCommandBuilder;
import com.zaldanix.config.RouteConfig;
import com.zaldanix.dispatch.Dispatcher;
import com.zaldanix.dispatch.SessionState;
import com.s.state.StateMachine;
import com.s.message.Message;
import com.s.gi.ReaderProfile;
import com.zaldanix.pipeline.MessageHandler;
import com.s.model.Identifier;
import com.zaldanix.state.ChannelState;
import com.s.hs.InstanceCache;

public final class StartSessionHandler implements MessageHandler {
  private InstanceCache cache = InstanceCache.create(
          "ContactlessReaderSdk::core",
          getClass().getSimpleName(),
          "3.0.6");

  private Dispatcher dispatcher;
  private RouteConfig config;

  public StartSessionHandler(Dispatcher dispatcher, RouteConfig config) {
    this.dispatcher = dispatcher;
    this.config = config;
  }

  @Override
  public final void handle(
      Message request,
      SessionState state,
      StateMachine context) {
    ChannelState channelState = (ChannelState) state;
    ReaderProfile readerProfile = (ReaderProfile) request.getPayload();
    // The registry is saved before the builder lookup, so it stays on the channel even when no
    // start-session builder is registered and a SecurityException is thrown.
    channelState.registry = readerProfile.tlvs;
    Identifier queue = config.getStartSessionRoute();

    if (ApduResponse2.handlers.containsKey(queue)) {
      StartSessionCommandBuilder startSessionCommandBuilder =
          (StartSessionCommandBuilder) ApduResponse2.handlers.get(queue);
      Message startSessionCommand =
          startSessionCommandBuilder.build(
              config.getDestination(),
              channelState.session.getId());
      dispatcher.send(startSessionCommand);
      return;
    }
    throw new SecurityException(
        "Security Incident : Failed to build ProcessMessageBuilder.");
  }
}

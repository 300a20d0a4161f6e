/*
 * Parses a raw-data message into TLV data and passes it to the reader sink. It then sends a
 * resolve message built by the builder registered in ApduResponse2.handlers under the session's
 * resolve route. A message without a raw-data payload skips parsing and goes straight to the
 * resolve step. Each handled message therefore ends in one dispatched resolve message or a
 * SecurityException.
 */
package com.s.fo;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.dispatch.Dispatcher;
import com.zaldanix.dispatch.SessionState;
import com.zaldanix.flow.ResolveState;
import com.s.state.StateMachine;
import com.s.message.Message;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TlvData;
import com.zaldanix.payload.RawDataPayload;
import com.zaldanix.pipeline.MessageHandler;
import com.zaldanix.reader.ReaderContext;
import com.zaldanix.reader.ReaderSink;
import com.zaldanix.resolve.ResolveMessageBuilder;
import com.s.model.Identifier;
import com.s.hs.InstanceCache;

public final class ContactlessSdkHandler implements MessageHandler {
  private final InstanceCache cache =
          InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
  private Dispatcher dispatcher;
  private ReaderSink readerSink;

  public ContactlessSdkHandler(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
    // The sink is fetched once here, so the dispatcher's context must already be a ReaderContext
    // when the handler is built, or this cast throws ClassCastException.
    readerSink = ((ReaderContext) dispatcher.getContext()).getReaderSink();
  }

  @Override
  public final void handle(
      Message payload,
      SessionState state,
      StateMachine context) {
    ResolveState resolveState = (ResolveState) state;
    // instanceof is false for null, so a null payload also takes the else branch and gets no
    // parsing.
    if (payload.getPayload() != null && payload.getPayload() instanceof RawDataPayload) {
      TlvData tlvData =
          TagFactory.parse(
              -16777207,
              ((RawDataPayload) payload.getPayload()).data);
        this.readerSink.accept(tlvData);
        complete(resolveState);
    } else {
        complete(resolveState);
    }
  }

  /**
   * If no builder is registered under the resolve route, nothing is sent and a SecurityException
   * is thrown.
   */
  private void complete(ResolveState resolveState) {
    Identifier queue = resolveState.context.getResolveRoute();
    if (ApduResponse2.handlers.containsKey(queue)) {
      ResolveMessageBuilder builder = (ResolveMessageBuilder) ApduResponse2.handlers.get(queue);
      Message resolve = builder.build(resolveState.context.getTemplateRoute());
      dispatcher.send(resolve);
      return;
    }
    throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
  }
}

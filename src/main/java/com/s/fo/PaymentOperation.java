/*
 * Sends an application command built from the status payload's terminal registry, then returns the
 * state machine to idle. The builder comes from ApduResponse2.handlers under the session's
 * application route. If none is registered, a SecurityException is thrown and no transition
 * happens.
 */
package com.s.fo;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.command.ApplicationMessageBuilder;
import com.zaldanix.dispatch.Dispatcher;
import com.s.message.Message;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.payload.StatusPayload;
import com.s.model.Identifier;

public final class PaymentOperation extends BaseOperation {
  public PaymentOperation(Dispatcher dispatcher) {
    super(dispatcher);
  }

  @Override
  public final void process() {
    Identifier queue = state.context.getApplicationRoute();
    if (ApduResponse2.handlers.containsKey(queue)) {
      ApplicationMessageBuilder builder = (ApplicationMessageBuilder) ApduResponse2.handlers.get(queue);
      // The current message must carry a StatusPayload, or this cast fails before anything is
      // sent.
      TerminalRegistry cardRegistry = ((StatusPayload) message.getPayload()).registry;
      Message command =
          builder
              .buildWithRegistry(
                  state.context.getDestination(), cardRegistry);
      dispatcher.send(command);
      stateMachine.transitionTo(state.responder.idle());
      return;
    }
    throw new SecurityException(
        "Security Incident : Failed to build ProcessMessageBuilder.");
  }
}

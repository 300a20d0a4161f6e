/*
 * Sends an operation command to the session destination, using the builder registered under the
 * operation route, then moves the state machine to done. With no registered builder it throws a
 * SecurityException without sending or transitioning.
 */
package com.s.fo;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.dispatch.Dispatcher;
import com.s.message.Message;
import com.zaldanix.operation.OperationMessageBuilder;
import com.s.model.Identifier;

public final class RouteOperation extends BaseOperation {
  public RouteOperation(Dispatcher dispatcher) {
    super(dispatcher);
  }

  @Override
  public final void process() {
    Identifier queue = state.context.getOperationRoute();
    if (ApduResponse2.handlers.containsKey(queue)) {
      OperationMessageBuilder builder =
          (OperationMessageBuilder) ApduResponse2.handlers.get(queue);
      Message command =
          builder.build(state.context.getDestination());
      dispatcher.send(command);
      stateMachine.transitionTo(state.responder.done());
      return;
    }
    throw new SecurityException(
        "Security Incident : Failed to build ProcessMessageBuilder.");
  }
}

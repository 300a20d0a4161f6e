package com.s.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.s.transport.Channel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DefaultStateMachineTest {

  private final Identifier idle = new Identifier(1, "IDLE");
  private final Identifier active = new Identifier(2, "ACTIVE");
  private final Identifier start = new Identifier(10, "START");
  private final Identifier stop = new Identifier(11, "STOP");
  private final Channel channel = new Channel() { };
  private final List<String> log = new ArrayList<>();

  private Message message(Identifier type) {
    MessageBuilder builder = new MessageBuilder();
    builder.type = type;
    builder.source = idle;
    builder.destination = active;
    return builder.build();
  }

  private StateMachine machine() {
    StateRouter idleState = new StateRouter(idle)
        .register(start, (m, c, machine) -> {
          log.add("start in " + machine.getActiveState().stateId.name);
          machine.transitionTo(active);
        });
    StateRouter activeState = new StateRouter(active)
        .register(stop, (m, c, machine) -> log.add("stop"));
    activeState.primaryHandler = (m, c, machine) -> log.add("enter " + machine.getActiveState().stateId.name);
    return new DefaultStateMachine(channel, new Identifier(99, "machine"))
        .start(idleState).addState(activeState).allowTransition(idle, active);
  }

  @Test
  public void messageMovesTheMachineThroughItsStates() {
    StateMachine machine = machine();
    machine.handleMessage(message(start));
    machine.handleMessage(message(stop));
    assertEquals(active, machine.getActiveState().stateId);
    assertEquals(List.of("start in IDLE", "enter ACTIVE", "stop"), log);
  }

  @Test
  public void refusedTransitionThrowsAndKeepsTheState() {
    StateMachine machine = machine();
    machine.handleMessage(message(start));
    try {
      machine.transitionTo(idle);
      fail();
    } catch (SecurityException expected) {
      assertEquals(active, machine.getActiveState().stateId);
    }
    machine.allowBidirectional(idle, active).reset();
    assertEquals(idle, machine.getActiveState().stateId);
  }

  @Test
  public void unexpectedMessageWithoutListenerIsDropped() {
    StateMachine machine = machine();
    machine.handleMessage(message(stop));
    assertEquals(idle, machine.getActiveState().stateId);
    assertEquals(List.of(), log);
  }
}

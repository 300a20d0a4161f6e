package com.s.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.lorlatec.exchange.ExchangeMessageBuilder;
import com.lorlatec.identity.IdentifierType;
import com.lorlatec.process.ProcessDirectory;
import com.lorlatec.runtime.MessageSink;
import com.s.fr.KernelMessageBuilder;
import com.s.fr.KernelStateMachine;
import com.s.gt.DispatchMode;
import com.s.gw.MessageRequest;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.s.transport.Channel;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.TerminalRegistry;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

  /**
   * The kernel machine goes from idle to ready on a start request, and hands a process-message
   * request on to the exchange process.
   */
  @Test
  public void kernelMachineMovesOnItsMessages() {
    // Sdk build sets up the builders' registry; the machine's message builder registers there.
    ApduResponse2.cache = new HashMap<>();
    Map<String, com.lorlatec.identity.Identifier> processIds = new HashMap<>();
    ProcessDirectory processes = (ProcessDirectory) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ProcessDirectory.class}, (proxy, method, args) -> processIds.computeIfAbsent(method.getName(),
            name -> new com.lorlatec.identity.Identifier(IdentifierType.stateMachine(), name)));
    List<Message> sent = new ArrayList<>();
    MessageSink sink = (MessageSink) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {MessageSink.class}, (proxy, method, args) -> {
          if (method.getName().equals("send")) {
            sent.add((Message) args[0]);
          }
          return null;
        });
    KernelStateMachine kernel = new KernelStateMachine(sink, processes, DispatchMode.SYNC);
    KernelMessageBuilder messages = (KernelMessageBuilder) kernel.createMessageBuilder();
    new ExchangeMessageBuilder(processes.exchangeProcess());

    kernel.dispatch((Message) messages.buildStartRequest(processes.cardProcess(), new TerminalRegistry()));
    Exception error = new Exception("card removed");
    kernel.dispatch((Message) messages.buildProcessMessageRequest(processes.cardProcess(), new MessageRequest(error)));

    assertEquals("READY", kernel.handler.getActiveState().stateId.name);
    assertEquals(1, sent.size());
    assertEquals(processes.exchangeProcess(), sent.get(0).getDestination());
    assertSame(error, sent.get(0).getListener());
  }
}

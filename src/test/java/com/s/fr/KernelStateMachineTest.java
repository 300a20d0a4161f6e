package com.s.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorlatec.exchange.ExchangeMessageBuilder;
import com.lorlatec.identity.IdentifierType;
import com.lorlatec.process.ProcessDirectory;
import com.lorlatec.runtime.MessageSink;
import com.s.gt.DispatchMode;
import com.s.gw.MessageRequest;
import com.s.message.Message;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.TerminalRegistry;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class KernelStateMachineTest {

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

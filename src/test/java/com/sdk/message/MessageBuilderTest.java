package com.sdk.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sdk.transaction.Outcome;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MessageBuilderTest {

  private final List<String> log = new ArrayList<>();

  /** A message built from three statuses and a listener is delivered to its listener. */
  @Test
  public void aBuiltMessageIsDeliveredToItsListener() {
    MessageBuilder builder = new MessageBuilder();
    builder.first = new Outcome(1, "TRANSACTION_COMPLETE");
    builder.second = new Outcome(2, "INTERMEDIATE_OUTCOME");
    builder.third = new Outcome(3, "TRANSACTION_FAILED");
    builder.listener = () -> log.add("delivered");

    Message message = builder.build();
    message.deliver();

    assertEquals(List.of("delivered"), log);
    assertSame(builder.second, message.getSecondStatus());
    assertNull(message.getFourthStatus());
    assertEquals(new Outcome(2), message.getSecondStatus());
  }

  @Test(expected = IllegalArgumentException.class)
  public void aMessageWithoutItsThirdStatusIsRefused() {
    MessageBuilder builder = new MessageBuilder();
    builder.first = new Outcome(1);
    builder.second = new Outcome(2);
    builder.listener = new DefaultMessageListener();
    builder.build();
  }
}

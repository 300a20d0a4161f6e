package com.s.message;

import com.s.model.Identifier;

/** A message between the parts of a state machine: its type, who sends it, who gets it, and what it carries. */
public final class Message implements com.zaldanix.message.Message, com.lorlatec.message.Message,
    com.s.event.Transition, com.s.transition.Transition {

  private final Identifier type;
  private final Identifier source;
  private final Identifier destination;
  private final Object listener;
  private final Identifier fallback;

  Message(Identifier type, Identifier source, Identifier destination, Object listener, Identifier fallback) {
    this.type = type;
    this.source = source;
    this.destination = destination;
    this.listener = listener;
    this.fallback = fallback;
  }

  public Identifier getType() {
    return type;
  }

  public Identifier getSource() {
    return source;
  }

  public Identifier getDestination() {
    return destination;
  }

  /** What the message carries (a payload such as com.s.gw.MessageRequest). */
  public Object getListener() {
    return listener;
  }

  /** getListener() under the name some handlers read it. */
  public Object getPayload() {
    return listener;
  }

  /** Where the message goes when its destination cannot take it (may be null). */
  public Identifier getFallback() {
    return fallback;
  }

  // The com.s.event.Transition names

  @Override
  public Object payload() {
    return listener;
  }

  @Override
  public Identifier source() {
    return source;
  }

  @Override
  public Identifier next() {
    return destination;
  }

  @Override
  public Identifier target() {
    return type;
  }

  /** Throws IllegalArgumentException unless the type, the source and the destination are set. */
  public void verify() {
    if (type == null || source == null || destination == null) {
      throw new IllegalArgumentException("Incorrect Message parameters.");
    }
  }
}

package com.s.message;

import com.s.model.Identifier;

/** Fill the fields, then build(). */
public final class MessageBuilder {

  public Identifier type;
  public Identifier source;
  public Identifier destination;
  public Object listener;
  public Identifier fallback;

  public Message build() {
    return new Message(type, source, destination, listener, fallback);
  }
}

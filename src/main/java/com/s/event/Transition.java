package com.s.event;

import com.s.model.Identifier;

/** A message as the display and card flows read it (a com.s.message.Message is one). */
public interface Transition {
    /** What it carries (Message.getListener()). */
    Object payload();

    Identifier source();

    /** Where it goes (Message.getDestination()). */
    Identifier next();

    /** Its type, the key the state's router looks it up by (Message.getType()). */
    Identifier target();
}

package com.s.message;

/** The payload of the first message a service gets from the bus when it registers. */
public final class MessageListener {
}

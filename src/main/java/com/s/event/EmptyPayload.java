package com.s.event;

/** The payload of a message that carries nothing but its type. */
public final class EmptyPayload {
}

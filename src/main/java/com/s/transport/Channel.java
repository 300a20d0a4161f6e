package com.s.transport;

/** What a state machine hands to its handlers along with each message: the flow it runs in. */
public interface Channel extends com.s.pipeline.HandlerContext {
}

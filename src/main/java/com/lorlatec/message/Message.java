package com.lorlatec.message;

/** A message of the kernel machine: com.s.message.Message is one. */
public interface Message {
    Object getPayload();
}

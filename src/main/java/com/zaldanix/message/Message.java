package com.zaldanix.message;

/** A message between the kernel's machines, as this folder names it (com.s.message.Message is it). */
public interface Message {
}

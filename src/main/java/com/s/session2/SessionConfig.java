package com.s.session2;

/**
 * The protocol configuration ProtocolMachine and HandshakeMachine share (through their
 * ProtocolSession). The tree names no member of it.
 */
public final class SessionConfig {
}

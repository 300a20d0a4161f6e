package com.s.session2;

/**
 * The protocol configuration ProtocolMachine and HandshakeMachine share (through their
 * ProtocolSession).
 */
public final class SessionConfig {
}

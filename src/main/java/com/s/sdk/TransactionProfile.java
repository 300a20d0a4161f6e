package com.s.sdk;

import com.s.eq.TlvNode;
import com.zaldanix.model.TerminalRegistry;

/**
 * Extends TerminalRegistry so DefaultSdkBuilder can cast profiles to containers.
 */
public final class TransactionProfile extends TerminalRegistry implements TlvNode {
    public TransactionProfile() {
    }
}

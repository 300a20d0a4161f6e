/*
 * TLV node type, whose create starts a new TransactionProfileBuilder as its TlvBuilder.
 */
package com.s.eq;

import com.s.sdk.TransactionProfileBuilder;

public interface TlvNode {
    static TlvBuilder create() {
        return new TransactionProfileBuilder();
    }
}

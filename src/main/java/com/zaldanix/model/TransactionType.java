package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Transaction Type (9C) as the CVM rules read it (TransactionKind's predicates). */
public final class TransactionType extends TransactionKind {

    public TransactionType(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}

package com.s.gi;

import com.s.ep.ByteBuffer2;

/**
 * Message payload that carries the card data read for a receipt.
 */
public final class ReceiptDataDumper {
    public final ByteBuffer2 data;

    public ReceiptDataDumper(ByteBuffer2 data) {
        this.data = data;
    }
}

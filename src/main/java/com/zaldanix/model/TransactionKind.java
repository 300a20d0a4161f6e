package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Transaction Type (9C), the first two digits of the ISO 8583 processing code. */
public class TransactionKind extends Terminal2 {

    public TransactionKind(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public boolean isGoodsPurchase() { return unsignedByte(0) == 0x00; }
    public boolean isServicePurchase() { return unsignedByte(0) == 0x00; }
    public boolean isCash() { return unsignedByte(0) == 0x01; }
    public boolean isCashDisbursement() { return unsignedByte(0) == 0x17; }
    public boolean isCashback() { return unsignedByte(0) == 0x09; }
    /** CVM condition 01: a cash withdrawal (01); the terminal type is not part of this object. */
    public boolean isUnattendedCash() { return isCash(); }
    /** CVM condition 04: cash handed out at the counter (17). */
    public boolean isManualCash() { return isCashDisbursement(); }
}

package com.s.apdu;

/** Class bytes: '00' interindustry commands, '80' the payment system's (EMV Book 3, 6.3.2). */
public enum ClassByte {
    CLA_00(0x00),
    CLA_80(0x80);

    public final int value;

    ClassByte(int value) {
        this.value = value;
    }
}

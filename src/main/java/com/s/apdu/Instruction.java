package com.s.apdu;

/** Instruction bytes of the kernel's card commands (EMV Book 3, 6.5; EMV Contactless Book C-2). */
public enum Instruction {
    SELECT(0xA4),
    GPO(0xA8),
    READ_RECORD(0xB2),
    GENERATE_AC(0xAE),
    EXCHANGE_RELAY_RESISTANCE(0xEA);

    public final int ins;

    Instruction(int ins) {
        this.ins = ins;
    }
}

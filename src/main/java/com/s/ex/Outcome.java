package com.s.ex;

/**
 * Outcome of the transaction processing.
 */
public enum Outcome {

    /**
     * Transaction approved.
     */
    APPROVED(0x10),

    /**
     * Transaction declined.
     */
    DECLINED(0x20),

    /**
     * Online request.
     */
    ONLINE_REQUEST(0x30),

    /**
     * Try again.
     */
    TRY_AGAIN(0x70)
    ;

    /**
     * The codes step by 0x10 from 0x10 to 0x30, while TRY_AGAIN jumps to 0x70.
     */
    private final int value;

    Outcome(int value) {
        this.value = value;
    }
}

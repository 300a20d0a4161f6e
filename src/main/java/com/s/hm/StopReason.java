package com.s.hm;

/**
 * Why the kernel stopped a transaction (L3 of the Error Indication).
 */
public enum StopReason {
    OK("no stop"),
    STOP("stop"),
    TIME_OUT("time out"),
    AMOUNT_NOT_PRESENT("amount not present");

    private final String description;

    StopReason(String description) {
        this.description = description;
    }

    public String describe() {
        return description;
    }
}

package com.s.result;

/**
 * What the kernel found wrong with the card's data (L2 of the Error Indication).
 */
public enum OutcomeResult implements com.s.errors.ErrorType {
    OK("ok"),
    STATUS_BYTES("status bytes"),
    PARSING_ERROR("parsing error"),
    EMPTY_CANDIDATE_LIST("empty candidate list"),
    CAM_FAILED("card authentication failed"),
    CARD_DATA_MISSING("card data missing"),
    CARD_DATA_ERROR("card data error"),
    MAX_LIMIT_EXCEEDED("max limit exceeded"),
    TERMINAL_DATA_ERROR("terminal data error");

    private final String description;

    OutcomeResult(String description) {
        this.description = description;
    }

    public String describe() {
        return description;
    }
}

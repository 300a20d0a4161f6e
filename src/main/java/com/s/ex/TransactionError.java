package com.s.ex;

/**
 * Each constant stores a fixed message; FAILED_STATUS_WORD covers any status word other than the
 * ISO 7816 success code 0x9000.
 */
public enum TransactionError {
    /**
     * Could not communicate with the card.
     */
    CARD_COMMUNICATION_ERROR("Could not communicate with the card"),

    /**
     * Could not authenticate offline data on the card.
     */
    CARD_AUTHENTICATION_FAILURE("Could not authenticate offline data on the card"),

    /**
     * Mandatory Transaction data not received from card.
     */
    CARD_DATA_MISSING("Mandatory Transaction data not received from card"),

    /**
     * Data received from card has incorrect format.
     */
    CARD_DATA_FORMAT_ERROR("Data received from the card has incorrect format"),

    /**
     * Card does not contain any application configured by the mPOS application.
     */
    EMPTY_CANDIDATE_LIST("Card does not contain any application configured by the mPOS application"),

    /**
     * Transaction data could not be parsed.
     */
    DATA_PARSING_ERROR("Transaction data could not be parsed"),

    /**
     * Status word received in response is other than 0x9000.
     */
    FAILED_STATUS_WORD("Status word received in response is other than 0x9000"),

    /**
     * Data received from terminal has incorrect format.
     */
    TERMINAL_DATA_FORMAT_ERROR("Data received from the terminal has incorrect format"),

    /**
     * Transaction amount provided by mPOS exceeds the maximum reader contactless transaction limit.
     */
    MAX_LIMIT_EXCEEDED("Transaction amount provided by mPOS exceeds the maximum reader contactless transaction limit."),

    /**
     * Mandatory transaction data is missing.
     */
    TRANSACTION_DATA_MISSING("Mandatory Transaction Data is missing"),

    /**
     * Processing error.
     */
    PROCESSING_ERROR("Processing Error"),
    /**
     * This lone semicolon ends the constant list so that the field and constructor can follow.
     */
    ;
    /**
     * The message is final and is set only by the constructor.
     */
    private final String message;

    TransactionError(String message) {
        this.message = message;
    }
}

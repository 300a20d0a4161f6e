package com.s.eu;

/**
 * Reordering these constants changes ordinal() and any indexing by values().
 */
public enum CommandType {
    /**
     * Command for selecting the PPSE.
     */
    SELECT_PPSE,
    /**
     * Command for directly selecting the AID.
     */
    SELECT_AID,
    /**
     * Command for getting the Processing Options.
     */
    GET_PROCESSING_OPTIONS,
    /**
     * Command for reading a record.
     */
    READ_RECORD,
    /**
     * Command for generating the Application Cryptogram.
     */
    GENERATE_AC,
    /**
     * Command for relay resistance.
     */
    RELAY_RESISTANCE,
}

package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.s.gq.ProcessingException;

import java.util.List;

/**
 * Get Processing Options Response dispatcher
 * <p>
 * Chooses the parser for the format of a Get Processing Options response.
 */
public final class ResponseDispatcher implements Parser {

    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        // Empty data, or data with neither tag, ends in the exception below.
        if (apduResponse2.payload.length > 0) {
            //For getProcessingOptions Response Format - 1 (Tag- 0x80),
            //the AIP(2 bytes) and AFL(remaining bytes) are generated.
            if (apduResponse2.hasTag80()) {
                // Tag 80 is checked first, so it wins if both tags are reported; new parsers are
                // created per call.
                return new GpoParser().parse(apduResponse2);
            }
            //For getProcessingOptions Response Format - 2 (Tag- 0x77),
            //all the TLVs that are present are returned.
            if (apduResponse2.hasTag77()) {
                return new StrictGpoParser().parse(apduResponse2);
            }
        }
        throw new ProcessingException("Get Processing Options Command Response is empty");
    }
}

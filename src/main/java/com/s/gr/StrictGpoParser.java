/*
 * Parses a Get Processing Options response whose data objects are TLV encoded. It rejects a
 * payload with more than one top-level data object and otherwise returns the flattened list from
 * BaseProcessor.
 */
package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.s.ep.ByteBuffer2;
import com.s.gq.ProcessingException;
import com.zaldanix.tlv.TlvParser;

import java.util.List;

public final class StrictGpoParser extends BaseProcessor {

    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        return parseChecked(apduResponse2);
    }

    private List<Terminal2> parseChecked(ApduResponse2 apduResponse2) throws ProcessingException {
        try {
            if (TlvParser.parseList(ByteBuffer2.wrap(apduResponse2.payload), null).size() > 1) {
                throw new ProcessingException("Get Processing Options Response contains incorrect data");
            }
            return super.parse(apduResponse2);
        } catch (Exception e) {
            // Wraps both the count rejection and any parse failure, keeping the original as the
            // cause.
            throw new ProcessingException("Get Processing Options Response is parsed incorrectly.", e);
        }
    }
}

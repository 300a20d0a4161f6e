/*
 * Parses a Read Record response into flattened data objects through BaseProcessor. It does so only
 * while an external count stays at 10 or below. The payload must be non-empty, carry tag 70 and
 * parse into exactly one top-level data object.
 */
package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.s.ep.ByteBuffer2;
import com.s.gq.ProcessingException;
import com.zaldanix.tlv.TlvParser;

import java.util.Collections;
import java.util.List;

public final class ReadRecordParser extends BaseProcessor {


    /**
     * An external count source; once its count exceeds 10, nothing more is parsed.
     */
    private final CountSource terminal;


    public ReadRecordParser(CountSource counter) {
        this.terminal = counter;
    }

    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        // A count of 11 or more returns an empty list instead of parsing or throwing.
        if (terminal.getCount() > 10) {
            return Collections.emptyList();
        }
        try {
            if (apduResponse2.payload.length > 0 && apduResponse2.hasTag70() && TlvParser.parseList(ByteBuffer2.wrap(apduResponse2.payload), null).size() == 1)
                return super.parse(apduResponse2);
        } catch (Exception e) {
            throw new ProcessingException("Read Record Response empty or incorrect Format.");
        }
        // Reached when one of the checks is false rather than failing.
        throw new ProcessingException("Read Record Response empty or incorrect Format.");
    }
}

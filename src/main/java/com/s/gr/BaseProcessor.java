/*
 * Parses an APDU response payload into a flat list of TLV data objects. The parse method wraps the
 * payload, has TlvParser build the top-level objects, and hands them to collect. Collect descends
 * into constructed objects of known type, so only their leaves reach the result. Primitive objects
 * and constructed objects of UNKNOWN type are kept whole. The results field is replaced on each
 * parse call and filled by collect, so one instance must not parse two responses at once.
 */
package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Context2;
import com.zaldanix.model.Terminal2;
import com.s.ep.ByteBuffer2;
import com.s.gq.ProcessingException;
import com.s.hs.InstanceCache;
import com.zaldanix.tlv.TlvParser;

import java.util.ArrayList;
import java.util.List;

public class BaseProcessor implements Parser, com.zaldanix.parser.RawTagParser {

    protected final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    /**
     * Shared by parse and collect.
     */
    private List<Terminal2> results;

    @Override
    public List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        try {
            ByteBuffer2 in = ByteBuffer2.wrap(apduResponse2.payload);
            results = new ArrayList<>();
            collect(TlvParser.parseList(in, null));
            return results;
        } catch (Exception e) {
            // Any failure, from TlvParser or from collect, becomes this exception without the
            // original cause.
            throw new ProcessingException("Parsing Failed.");
        }
    }

    // Flattens constructed objects of a known type into their children
    private void collect(List<Terminal2> terminal2List) throws Exception {
        for (Terminal2 terminal2 : terminal2List) {
            if (terminal2.isConstructed() && terminal2.getType() != Context2.Type.UNKNOWN) {
                collect(terminal2.getChildren());
            } else {
                results.add(terminal2);
            }
        }
    }
}

package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TagFactory;
import com.s.ep.ByteBuffer2;
import com.s.gq.ProcessingException;
import com.s.hs.InstanceCache;
import com.zaldanix.tlv.TlvParser;

import java.util.List;

/**
 * Relay Resistance parser
 */
public final class RelayResistanceParser implements Parser {

    private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");


    /**
     * Parses the Get Relay Resistance response
     * <p>
     * The response template holds a single data object with a 10-byte value. This value is split into
     * four data objects of 4, 2, 2 and 2 bytes, which replace the template in the returned list.
     *
     * @param apduResponse2 Get Relay Resistance response of tags and its value in TLV format
     * @return List<Terminal2>
     * @throws ProcessingException if any generic error occurred in processing of APDU command and response
     */
    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        try {
            List<Terminal2> terminal2s = TlvParser.parseList(ByteBuffer2.wrap(apduResponse2.payload), null);
            // Exactly one top-level object is accepted.
            if (terminal2s.size() != 1) {
                throw new ProcessingException("Relay Resistance Data Response is incorrect.");
            }
            Terminal2 terminal;
            // since we have established only one TLV Can be present, get the first one
            terminal = terminal2s.get(0);
            Terminal2 composite;
            int length = terminal.getData().length();
            // Only a tag-80 template is accepted, and its value must be exactly 10 bytes.
            if (apduResponse2.hasTag80()) {
                if (length == 10) {
                    byte[] tagValue = terminal.getData().getBytes();
                    // The value is split at offsets 0, 4, 6 and 8. Bytes 0-3 go to DF8302, 4-5 to
                    // DF8303, 6-7 to DF8304 and 8-9 to DF8305.
                    byte[] tagDeviceRelay = new byte[4], tagAcRelay = new byte[2], tagMaxRelay = new byte[2],
                            tagMinRelay = new byte[2];
                    System.arraycopy(tagValue, 0, tagDeviceRelay, 0, 4);
                    composite = TagFactory.create(0xDF8302, tagDeviceRelay);
                    terminal2s.add(composite);
                    System.arraycopy(tagValue, 4, tagAcRelay, 0, 2);
                    composite = TagFactory.create(0xDF8303, tagAcRelay);
                    terminal2s.add(composite);
                    System.arraycopy(tagValue, 6, tagMaxRelay, 0, 2);
                    composite = TagFactory.create(0xDF8304, tagMaxRelay);
                    terminal2s.add(composite);
                    System.arraycopy(tagValue, 8, tagMinRelay, 0, 2);
                    composite = TagFactory.create(0xDF8305, tagMinRelay);
                    terminal2s.add(composite);
                    // The new objects were appended after the template, so removing index 0 leaves
                    // only the four, in offset order.
                    terminal2s.remove(0);
                } else {
                    throw new ProcessingException("Relay Resistance Response Length received from card is incorrect");
                }
            } else {
                throw new ProcessingException("Relay Resistance Response Template received from card is incorrect");
            }
            return terminal2s;
        } catch (Exception e) {
            // The specific messages thrown above are replaced by this one, and the cause is
            // dropped.
            throw new ProcessingException("RelayResistance Response is incorrect");
        }
    }
}

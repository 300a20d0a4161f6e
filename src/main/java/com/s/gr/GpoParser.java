package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TagFactory;
import com.s.ep.ByteBuffer2;
import com.s.gq.ProcessingException;
import com.s.hs.InstanceCache;
import com.zaldanix.tlv.TlvParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Get Processing Options parser
 * <p>
 * Handles the Get Processing Options response in format 1 (tag 0x80): the response holds a single data object whose value
 * is a list of concatenated values without TLV encoding. The AIP is the first 2 bytes; the remaining bytes are the AFL.
 * {@link #parseGpo(ByteBuffer2)} splits this value into the AIP (0x82) and AFL (0x94) data objects.
 */
public final class GpoParser implements Parser {

    private final InstanceCache logger = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    /**
     * Parse Get Processing Options response of tags and its values
     *
     * @param apduResponse2 Get Processing Options response of tags and its values
     * @return List<Terminal2>
     * @throws ProcessingException if any generic error occurred in processing of APDU command and response
     */
    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        return parseGpo(ByteBuffer2.wrap(apduResponse2.payload));
    }

    /**
     * Builds the AIP and Application File Locator from the Tags list.
     * <p>
     * For getProcessingOptions Response Format - 1 (Tag- 0x80), the AIP(2 bytes) and AFL(remaining bytes) are generated.
     *
     * @param buffer the {@link ByteBuffer2} of getProcessingOptions Response Format
     * @return List<Terminal2> Application Interchange Profile(AIP) and Application File Locator(AFL)
     * @throws ProcessingException if any generic error occurred in processing of APDU command and response
     */
    private List<Terminal2> parseGpo(ByteBuffer2 buffer) throws ProcessingException {
        List<Terminal2> terminal2List;
        try {
            // Exactly one top-level object is required. Its tag is not checked here, because
            // ResponseDispatcher routes only tag-80 responses to this parser.
            if ((terminal2List = TlvParser.parseList(buffer, null)).size() != 1) {
                throw new ProcessingException("Get Processing Options Command Response is empty");
            }
        } catch (Exception e) {
            // Also catches the size exception just thrown, so zero, several and unparsable objects
            // all get this message.
            throw new ProcessingException("Get Processing Options Command Response is empty or is in incorrect Format.");
        }
        // since we have established only one TLV Can be present, get the first one, 'Get Processing Options Response Format -1'
        Terminal2 terminal2 = terminal2List.get(0);
        // At least 6 value bytes: 2 for the AIP, which leaves at least 4 for the AFL.
        if (terminal2.getData().length() < 6) {
            throw new ProcessingException("Get Processing Options Command Response is incorrect in length");
        }
        ByteBuffer2 byteBuffer = terminal2.getData();
        List<Terminal2> terminal2s = new ArrayList<>();
        byte[] tag82Value = new byte[2];
        System.arraycopy(byteBuffer.getBytes(), 0, tag82Value, 0, 2);
        // The parsed template itself is not returned; only the derived 82 and 94 objects are.
        terminal2 = TagFactory.create(0x82, tag82Value);
        terminal2s.add(terminal2);
        // The AFL takes every byte after the AIP. For example, a 10-byte value gives a 2-byte AIP
        // and an 8-byte AFL.
        byte[] tag94Value = new byte[byteBuffer.length() - 2];
        System.arraycopy(byteBuffer.getBytes(), 2, tag94Value, 0, byteBuffer.length() - 2);
        terminal2 = TagFactory.create(0x94, tag94Value);
        terminal2s.add(terminal2);
        return terminal2s;
    }

}

package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.s.ep.ByteBuffer2;
import com.s.gq.ProcessingException;
import com.s.hs.InstanceCache;
import com.zaldanix.tlv.TlvParser;

import java.util.List;

/**
 * Generate Application Cryptogram parser
 * <p>
 * Parses the Generate Application Cryptogram response whose data objects are in TLV format.
 * The response must contain at most one top-level data object.
 *
 * @see GenerateAcDispatcher
 */
public final class GenerateAcParser extends BaseProcessor {

    /**
     * Hides the inherited cache field, so code in this class refers to this instance.
     */
    private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    /**
     * Parses the "Generate Application Cryptogram" command response
     *
     * @param apduResponse2 Generate Application Cryptogram response of tags and values
     * @return List<Terminal2>
     * @throws ProcessingException if any generic error occurred in processing of APDU command and response
     */
    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        return parseChecked(apduResponse2);
    }

    /**
     * Checks the number of {@link Terminal2} from response
     *
     * @param apduResponse2 Generate Application Cryptogram response of tags and values
     * @return list of {@link Terminal2} in auto-collapsed form, see {@link BaseProcessor#parse(ApduResponse2)}.
     * @throws ProcessingException when the Generate AC response does not include
     *                             the mandatory tags or includes incorrect or inconsistent data
     */
    private List<Terminal2> parseChecked(ApduResponse2 apduResponse2) throws ProcessingException {
        try {
            // More than one top-level object is rejected; zero objects pass through to the base
            // parse.
            if (TlvParser.parseList(ByteBuffer2.wrap(apduResponse2.payload), null).size() > 1) {
                throw new ProcessingException("Generate Ac Response contains incorrect data");
            }
            return super.parse(apduResponse2);
        } catch (Exception e) {
            // Wraps failures from both the size check and the base parser, keeping the cause.
            throw new ProcessingException("Generate Ac Response is parsed incorrectly.", e);
        }
    }

}

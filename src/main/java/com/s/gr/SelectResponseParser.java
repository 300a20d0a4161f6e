/*
 * Parses a Select response into a list of application entries. It checks that the payload starts
 * with the FCI template byte, then walks FCI 6F, its proprietary template A5 and the discretionary
 * data BF0C. For each application template 61 that holds an AID (4F), it adds a CompositeKey built
 * from that template's entries and a 1-based index. A missing level or a parse failure ends in a
 * ProcessingException.
 */
package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.CompositeKey;
import com.zaldanix.model.Terminal2;
import com.s.ep.ByteBuffer2;
import com.s.gq.ProcessingException;
import com.s.hs.InstanceCache;
import com.zaldanix.tlv.TlvParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Select Response parser
 */
public final class SelectResponseParser implements Parser {

    /**
     * File Control Information (Select Response) template
     */
    private static final int TEMPLATE_FCI = 0x6F;

    /**
     * Application template
     */
    private static final int TEMPLATE_APPLICATION = 0x61;

    private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");


    /**
     * Parses and verifies the "Select PPSE" command response
     *
     * @param response Select Response data
     * @return List<Terminal2>
     * @throws ProcessingException if any generic error occurred in processing of APDU command and response processing
     */
    @Override
    public final List<Terminal2> parse(ApduResponse2 response) throws ProcessingException {
        ByteBuffer2 payload = ByteBuffer2.wrap(response.payload);
        List<Terminal2> applications = new ArrayList<>();
        // Only the first byte is compared before parsing. Empty data is reported as an invalid
        // FCI template.
        if (response.payload.length > 0 && response.payload[0] == ByteBuffer2.fromInt(TEMPLATE_FCI).getByte(0)) {
            try {
                // Entries are keyed by tag; if no 6F entry exists, fciTemplate is null and the
                // next call throws, which the catch below turns into a ProcessingException.
                Terminal2 fciTemplate = TlvParser.parseEntries(payload, 0, null).get(TEMPLATE_FCI);
                Map<Integer, Terminal2> fciMap = TlvParser.parseEntries(fciTemplate.getData(), 0, fciTemplate);
                Terminal2 dedicatedNameTag = fciMap.get(0x84);
                Terminal2 fciProprietaryTag = fciMap.get(0xA5);
                if (dedicatedNameTag != null && fciProprietaryTag != null) {
                    // Round-trips 0xBF0C through its hex string to get the int key used to look up
                    // the discretionary data in the A5 map.
                    int code = Integer.parseInt(ByteBuffer2.fromInt(0xBF0C).toHexString(), 16);
                    Map<Integer, Terminal2> fciProprietaryMap = TlvParser.parseEntries(fciProprietaryTag.getData(), 0, fciProprietaryTag);
                    Terminal2 applicationDiscretionaryTag = fciProprietaryMap.get(code);
                    // A list keeps every template in order, including repeated 61 tags, which a
                    // tag-keyed map could not.
                    List<Terminal2> applicationTemplates = TlvParser.parseList(applicationDiscretionaryTag.getData(), applicationDiscretionaryTag);
                    if (applicationTemplates.isEmpty()) {
                        throw new ProcessingException();
                    }
                    // Counts only accepted templates, so indices have no gaps: templates 61 with
                    // 4F, 61 without 4F, 61 with 4F get 1 and 2.
                    int idx = 1;
                    for (Terminal2 applicationTemplate : applicationTemplates) {
                        // Templates with other tags are skipped without error.
                        if (applicationTemplate.getTag() == TEMPLATE_APPLICATION) {
                            Map<Integer, Terminal2> relationAppMap = TlvParser.parseEntries(applicationTemplate.getData(), 0, applicationTemplate);
                            Terminal2 applicationIdentifierTag = relationAppMap.get(0x4F);
                            if (applicationIdentifierTag != null) {
                                applications.add(new CompositeKey(relationAppMap, idx));
                                idx++;
                            }
                        }
                    }
                } else {
                    throw new ProcessingException();
                }
            } catch (Exception e) {
                // Every failure inside collapses into this one message with no cause, including
                // the bare ProcessingExceptions above and null lookups.
                throw new ProcessingException("Failed to Parse the response.");
            }
        } else
            throw new ProcessingException("Invalid FCI template received from card.");

        // Empty when BF0C held templates but none was a 61 with an AID.
        return applications;
    }
}

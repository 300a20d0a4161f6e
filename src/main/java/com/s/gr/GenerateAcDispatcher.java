package com.s.gr;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;
import com.s.gq.ProcessingException;

import java.util.List;

/**
 * Generate Application Cryptogram dispatcher
 * <p>
 * The Generate Application Cryptogram response can come in one of two formats:
 * <ol>
 * <li>format 1, template 80(tag): Cryptogram Information Data(1 byte) | ATC(2 bytes) | Application Cryptogram(8 bytes) |
 * other application specific data(optional), parsed by {@link CryptogramParser};</li>
 * <li>format 2, template 77(tag): TLV encoded data objects, parsed by {@link GenerateAcParser}.</li>
 * </ol>
 * <p>
 * If the response is empty or in neither format, a {@link com.s.gq.ProcessingException} is thrown.
 */
public final class GenerateAcDispatcher implements Parser {

    private CryptogramParser cryptogramParser = new CryptogramParser();
    private GenerateAcParser generateAcParser = new GenerateAcParser();

    /**
     * Parse the GenerateAC response {@link ApduResponse2}.
     *
     * @param apduResponse2 Generate Application Cryptogram response of tags and values.
     * @return List<Terminal2>
     * @throws ProcessingException if any generic error occurred in processing of APDU command and response
     */
    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        try {
            // Tag 80 is tested before tag 77, so format 1 wins if both are reported; empty data
            // reaches neither parser.
            if (apduResponse2.payload.length > 0 && apduResponse2.hasTag80())
                return cryptogramParser.parse(apduResponse2);
            else if (apduResponse2.payload.length > 0 && apduResponse2.hasTag77())
                return generateAcParser.parse(apduResponse2);
        } catch (Exception e) {
            // Parser failures get the same message as the no-match case, and the cause is dropped.
            throw new ProcessingException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
        }
        // Reached when the data is empty or carries neither tag.
        throw new ProcessingException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
    }
}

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
 * Generate Application Cryptogram format-1 parser
 * <p>
 * The Generate Application Cryptogram response (template tag '80') holds a single data object whose value is
 * the concatenation of the Cryptogram Information Data, the Application Transaction Counter (ATC),
 * the Application Cryptogram and optional Issuer Application Data.
 *
 * @see GenerateAcParser
 */
public final class CryptogramParser implements Parser {

    private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    /**
     * Parses and verifies the Generate Application Cryptogram response.
     * <p>
     * The Generate Application Cryptogram response(format-1) of value (80(tag)) consist of all concatenated values of
     * Cryptogram Information Data(1 byte), ATC(2 bytes), Application Cryptogram(8 bytes), and optional
     * Issuer Application Data(remaining bytes), if present.
     *
     * @param apduResponse2 Generate Application Cryptogram response of tags and values
     * @return list of {@link Terminal2} , and constructs the ultimate list
     * @throws ProcessingException when the Generate AC response does not include
     *                             the mandatory tags or includes incorrect or inconsistent data
     */
    @Override
    public final List<Terminal2> parse(ApduResponse2 apduResponse2) throws ProcessingException {
        try {
            List<Terminal2> terminal2s = TlvParser.parseList(ByteBuffer2.wrap(apduResponse2.payload), null);
            // Exactly one top-level object is required. Its tag is not checked here; the
            // dispatcher routes only tag-80 responses to this parser.
            if (terminal2s.size() != 1) {
                throw new ProcessingException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
            }

            Terminal2 terminal;
            // since we have established only one TLV Can be present, get the first one
            terminal = terminal2s.get(0);
            int length = terminal.getData().length();
            // 11 bytes is the fixed part (1 CID + 2 ATC + 8 cryptogram). Up to 32 more bytes of
            // issuer data are allowed, so 43 is the maximum.
            if (length < 11 || length > 43) {
                throw new ProcessingException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
            }
            byte[] tagValue = terminal.getData().getBytes();
            // Offsets: CID at 0, ATC at 1-2, cryptogram at 3-10, issuer data from 11 onward.
            byte[] tagCid = new byte[1], tagATC = new byte[2], tagAppCrypto = new byte[8], tagAppFeedData;
            System.arraycopy(tagValue, 0, tagCid, 0, 1);
            Terminal2 terminal2 = TagFactory.create(0x9F27, tagCid);
            terminal2s.add(terminal2);
            System.arraycopy(tagValue, 1, tagATC, 0, 2);
            terminal2 = TagFactory.create(0x9F36, tagATC);
            terminal2s.add(terminal2);
            System.arraycopy(tagValue, 3, tagAppCrypto, 0, 8);
            terminal2 = TagFactory.create(0x9F26, tagAppCrypto);
            terminal2s.add(terminal2);
            // 9F10 is added only when bytes remain. For example, a length of 20 gives 9 bytes of
            // issuer data.
            if (length > 11) {
                tagAppFeedData = new byte[length - 11];
                System.arraycopy(tagValue, 11, tagAppFeedData, 0, length - 11);
                terminal2 = TagFactory.create(0x9F10, tagAppFeedData);
                terminal2s.add(terminal2);
            }
            // Removing the template leaves only the derived objects, in offset order.
            terminal2s.remove(0);
            return terminal2s;
        } catch (Exception e) {
            // Any failure, including the size and length checks above, ends with this one message
            // and no cause.
            throw new ProcessingException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
        }
    }
}

package com.gardatia.directory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gardatia.application.RecordApplicationResponseParser;
import com.gardatia.application.SelectApplicationResponseParser;
import com.gardatia.application.TerminalDataParser;
import com.gardatia.parser.TemplateParser;
import com.s.ah.SelectApplicationResponse;
import com.s.dx.ByteCodec;
import com.s.ppse.SelectPPSEResponseContent;
import com.sdk.emv.DirectoryEntry;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.sdk.util.BcdUtils;

import java.util.List;

import org.junit.Test;

/** SELECT PPSE and SELECT AID responses as the gardatia parsers read them. */
public class SelectResponseParsersTest {

    /** Tag, one-byte length and value, as hex. */
    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static String hex(byte[] bytes) {
        return BcdUtils.toHexString(bytes);
    }

    @Test
    public void directoryEntriesAreReadFromThePpseResponse() {
        String first = tlv("61", tlv("4F", "A0000001523010") + tlv("50", "4445424954") + tlv("87", "01"));
        String second = tlv("61", tlv("4F", "A0000000041010") + tlv("50", "435245444954") + tlv("9F2A", "02"));
        String fci = tlv("6F", tlv("84", "325041592E5359532E4444463031") + tlv("A5", tlv("BF0C", first + second)));
        SelectDirectoryResponseParser parser = new SelectDirectoryResponseParser(
                new TemplateParser<>(new DirectoryProprietaryTemplateParser(new ApplicationListParser())));

        SelectPPSEResponseContent content =
                (SelectPPSEResponseContent) parser.toContent(ByteCodec.parseHex(fci + "9000"));

        assertEquals("325041592E5359532E4444463031", hex(content.getFciTemplate().getDfName().getContent()));
        List<DirectoryEntry> entries =
                content.getFciTemplate().getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries();
        assertEquals(2, entries.size());
        assertEquals("435245444954", hex(entries.get(1).getCardApplication().getApplicationLabel().getContent()));
        // No priority indicator: the default 0F stands in.
        assertEquals("0F", hex(entries.get(1).getCardApplication().getApplicationPriority().getContent()));
        // Entries after the first are read also where the data's length is a multiple of its length.
        String a = tlv("61", tlv("4F", "A0000000041010") + tlv("87", "01"));
        String b = tlv("61", tlv("4F", "A0000000031010") + tlv("87", "02") + tlv("50", "564953414352"));
        fci = tlv("6F", tlv("84", "325041592E5359532E4444463031") + tlv("A5", tlv("BF0C", a + b)));
        content = (SelectPPSEResponseContent) parser.toContent(ByteCodec.parseHex(fci + "9000"));
        assertEquals(2, content.getFciTemplate().getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries().size());
        // A response without an FCI template gives no template.
        assertNull(((SelectPPSEResponseContent) parser.toContent(ByteCodec.parseHex("9000"))).getFciTemplate());
    }

    @Test
    public void theApplicationTemplateIsReadFromTheSelectAidResponse() {
        String discretionary = tlv("BF0C", tlv("9F4D", "0B0A") + tlv("9F6E", "20700001") + tlv("9F0A", "0001"));
        String proprietary = tlv("50", "4445424954") + tlv("87", "01") + tlv("9F38", "9F6604")
                + tlv("5F2D", "656E") + discretionary;
        String fci = tlv("6F", tlv("84", "A0000001523010") + tlv("A5", proprietary));
        SelectApplicationResponseParser parser = new SelectApplicationResponseParser(
                new TemplateParser<>(new TerminalDataParser(new RecordApplicationResponseParser())));

        SelectApplicationResponse response = parser.parseApplicationResponse(ByteCodec.parseHex(fci + "9000"));

        ProprietaryTemplateDataSelect template = response.getContent().getFciProprietaryTemplate();
        assertEquals("4445424954", hex(template.getApplicationLabel().getContent()));
        assertEquals("01", hex(template.getPriority().getContent()));
        assertEquals("9F6604", hex(template.getPdol().getContent()));
        assertEquals("656E", hex(template.getLanguagePreference().getContent()));
        assertEquals("0B0A", hex(template.getFciIssuerDataSelect().getIssuerIdentifier().getContent()));   // log entry
        assertEquals("20700001", hex(template.getFciIssuerDataSelect().getIssuerDataTag().getContent())); // form factor
        // The items after the form factor indicator.
        assertEquals(1, template.getFciIssuerDataSelect().getTlvs().size());
        assertArrayEquals(ByteCodec.parseHex("0001"), template.getFciIssuerDataSelect().getTlvs().get(0).getContent());
        assertEquals("A0000001523010", response.findTlv("84").toHexString());
        // A bare status word holds no FCI template.
        assertNull(parser.parseApplicationResponse(ByteCodec.parseHex("6A82")).getContent());
    }
}

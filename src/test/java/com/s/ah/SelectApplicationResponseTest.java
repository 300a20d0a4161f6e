package com.s.ah;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.gardatia.application.RecordApplicationResponseParser;
import com.gardatia.application.SelectApplicationResponseParser;
import com.gardatia.application.TerminalDataParser;
import com.gardatia.parser.TemplateParser;
import com.s.dx.ByteCodec;

import org.junit.Test;

/** K7: the SELECT (AID) answer, parsed as the reader does, looked up by tag. */
public class SelectApplicationResponseTest {

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static SelectApplicationResponse select(String fciHex) {
        return new SelectApplicationResponseParser(new TemplateParser<>(new TerminalDataParser(new RecordApplicationResponseParser())))
                .parseApplicationResponse(ByteCodec.parseHex(fciHex + "9000"));
    }

    @Test
    public void findsEachDataObjectOfTheFciByTagAndClearsThem() {
        String discretionary = tlv("BF0C", tlv("9F4D", "0B0A") + tlv("9F6E", "20700001") + tlv("9F0A", "0001"));
        String proprietary = tlv("50", "4445424954") + tlv("87", "01") + tlv("9F38", "9F6604") + tlv("5F2D", "656E")
                + tlv("9F11", "01") + tlv("9F12", "4D59424B") + discretionary;
        SelectApplicationResponse response = select(tlv("6F", tlv("84", "A0000001523010") + tlv("A5", proprietary)));

        String[][] expected = {{"84", "A0000001523010"}, {"50", "4445424954"}, {"87", "01"}, {"9F38", "9F6604"},
                {"5F2D", "656E"}, {"9F11", "01"}, {"9F12", "4D59424B"}, {"9F4D", "0B0A"}, {"9F6E", "20700001"}, {"9F0A", "0001"}};
        for (String[] item : expected) {
            assertArrayEquals(item[0], ByteCodec.parseHex(item[1]), response.findTlv(item[0]).getContent());
        }
        assertNull(response.findTlv("9F4B"));

        response.clear();
        assertArrayEquals(new byte[7], response.findTlv("84").getContent());
        assertArrayEquals(new byte[2], response.findTlv("9F0A").getContent());
    }

    @Test
    public void anAnswerWithoutTemplateHasNothingToFindOrClear() {
        SelectApplicationResponse response = select("");
        assertNull(response.findTlv("84"));
        response.clear();
    }
}

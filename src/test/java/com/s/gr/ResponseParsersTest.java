package com.s.gr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.dx.ByteCodec;
import com.s.gq.ProcessingException;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;

import java.util.List;

import org.junit.Test;

public class ResponseParsersTest {

    private static ApduResponse2 response(String body) {
        return new ApduResponse2(ByteCodec.parseHex(body + "9000"));
    }

    private static void assertTlv(Terminal2 t, int tag, String value) {
        assertEquals(tag, t.getTag());
        assertArrayEquals(ByteCodec.parseHex(value), t.getData().getBytes());
    }

    private static void assertRejected(Parser parser, String body, String message) {
        try {
            parser.parse(response(body));
            fail("parsed " + body);
        } catch (ProcessingException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void gpoFormatOneGivesAipAndAfl() throws Exception {
        List<Terminal2> out = new ResponseDispatcher().parse(response("800A5C000801010010010300"));
        assertEquals(2, out.size());
        assertTlv(out.get(0), 0x82, "5C00");
        assertTlv(out.get(1), 0x94, "0801010010010300");
    }

    @Test
    public void selectPpseGivesOneCandidatePerApplicationTemplate() throws Exception {
        List<Terminal2> out = new SelectResponseParser().parse(response(
                "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000031010870101"));
        assertEquals(1, out.size());
        assertRejected(new SelectResponseParser(), "840E325041592E5359532E4444463031",
                "Invalid FCI template received from card.");
        assertRejected(new SelectResponseParser(), "", "Invalid FCI template received from card.");
        assertRejected(new SelectResponseParser(), "6F10840E325041592E5359532E4444463031",
                "Failed to Parse the response.");
    }

    @Test
    public void generateAcFormatOneIsSplitIntoCidAtcCryptogramAndIssuerData() throws Exception {
        List<Terminal2> out = new GenerateAcDispatcher().parse(response("8012800001112233445566778806010A03A00000"));
        assertEquals(4, out.size());
        assertTlv(out.get(0), 0x9F27, "80");
        assertTlv(out.get(1), 0x9F36, "0001");
        assertTlv(out.get(2), 0x9F26, "1122334455667788");
        assertTlv(out.get(3), 0x9F10, "06010A03A00000");
        // 11 bytes is the least a format-1 response holds
        assertEquals(3, new GenerateAcDispatcher().parse(response("800B8000011122334455667788")).size());
        assertRejected(new GenerateAcDispatcher(), "800A80000111223344556677",
                "Generate Application Cryptogram Response is empty or is in incorrect Format.");
    }

    @Test
    public void relayResistanceNeedsExactlyTenBytesInTemplate80() throws Exception {
        List<Terminal2> out = new RelayResistanceParser().parse(response("800A01020304000500060007"));
        assertEquals(4, out.size());
        assertTlv(out.get(0), 0xDF8302, "01020304");
        assertTlv(out.get(1), 0xDF8303, "0005");
        assertTlv(out.get(2), 0xDF8304, "0006");
        assertTlv(out.get(3), 0xDF8305, "0007");
        assertRejected(new RelayResistanceParser(), "8009010203040005000600",
                "RelayResistance Response is incorrect");
    }

    @Test
    public void gpoAndReadRecordRejectWhatTheyCannotRead() throws Exception {
        assertRejected(new ResponseDispatcher(), "", "Get Processing Options Command Response is empty");
        assertRejected(new ResponseDispatcher(), "80055C00080101",
                "Get Processing Options Command Response is incorrect in length");
        // past ten records the response is skipped, not read
        assertTrue(new ReadRecordParser(() -> (byte) 11).parse(response("6F00")).isEmpty());
        assertRejected(new ReadRecordParser(() -> (byte) 1), "6F00", "Read Record Response empty or incorrect Format.");
    }
}

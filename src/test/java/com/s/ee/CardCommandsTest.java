package com.s.ee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.select.SelectApduResponse;
import com.s.dx.ByteCodec;
import com.sdk.emv.DirectoryEntry;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CardCommandsTest {

    private final List<String> sent = new ArrayList<>();

    private CardCommands reader(String answer) {
        return new CardCommands(request -> {
            sent.add(ByteCodec.toHexString(request.toByteArray()));
            return new ByteArrayApduResponse(ByteCodec.parseHex(answer), null);
        });
    }

    @Test
    public void selectPpseSendsTheSelectAndReadsTheDirectory() {
        SelectApduResponse response = reader("6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000031010870101"
                + "9000").selectPpse("2PAY.SYS.DDF01");

        assertEquals("00A404000E325041592E5359532E444446303100", sent.get(0));
        assertTrue(response.isSuccessful());
        DirectoryEntry entry = response.getData().getFciTemplate().getFciProprietaryTemplate().getFciIssuerData()
                .getDirectoryEntries().get(0);
        assertArrayEquals(ByteCodec.parseHex("A0000000031010"), entry.getAdfName().getContent());
    }

    @Test
    public void refusedCommandsCarryTheErrorAndReadRecordDropsTheStatusWord() {
        assertFalse(reader("6A82").selectPpse("2PAY.SYS.DDF01").isSuccessful());

        ByteArrayApduResponse record = reader("70035A01129000").readRecord(1, (2 << 3) + 4);
        assertEquals("00B2011400", sent.get(1));
        assertArrayEquals(ByteCodec.parseHex("70035A0112"), record.getContent());

        List<Tlv> objects = reader("70035A01129000").readRecordResponse(1, (2 << 3) + 4).getRecord().getTlvs();
        assertEquals(1, objects.size());
        assertEquals("5A", objects.get(0).getTag());
    }
}

package com.s.dw;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.s.model.ByteInfo;
import com.sdk.tsi.TransactionStatusInformation;
import com.lorlatec.results.VerificationResults;
import com.sdk.util.Payload;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import java.util.Arrays;
import org.junit.Test;

// The kernel's Gson adapters write each data object as hex (or text) under the adapter's own name.
public class JsonAdaptersTest {

    static final class Snapshot {
        VerificationResults tvr = new VerificationResults();
        TransactionStatusInformation tsi = new TransactionStatusInformation();
        TerminalTransactionQualifiers ttq = new TerminalTransactionQualifiers(new byte[] {0x36, (byte) 0x80, 0x40, 0x00});
        TerminalCapabilitiesQualifiers capabilities = new TerminalCapabilitiesQualifiers(
                Arrays.asList(new ByteInfo((byte) 0xE0), new ByteInfo((byte) 0xF8), new ByteInfo((byte) 0xC8)));
        Payload payload = new Payload(12.5, null);
    }

    private static Gson gson() {
        return new GsonBuilder().disableHtmlEscaping()
                .registerTypeAdapter(VerificationResults.class, new TvrAdapter())
                .registerTypeAdapter(TransactionStatusInformation.class, new TsiAdapter())
                .registerTypeAdapter(TerminalTransactionQualifiers.class, new TransactionQualifiersAdapter())
                .registerTypeAdapter(TerminalCapabilitiesQualifiers.class, new TerminalCapabilitiesAdapter())
                .registerTypeAdapter(Payload.class, new PayloadAdapter())
                .create();
    }

    @Test
    public void writesEachObjectUnderItsAdapterName() {
        assertEquals("{\"TVR\":\"0000000000\",\"TSI\":\"0000\",\"terminalTransactionQualifiers\":\"36804000\","
                        + "\"terminalCapabilities\":\"E0F8C8\",\"payload\":\"Payload(value=12.5, data=null)\"}",
                gson().toJson(new Snapshot()));
    }

    @Test
    public void nullObjectsWriteAnEmptyValueAndANullPayloadNothing() {
        Snapshot snapshot = new Snapshot();
        snapshot.tvr = null;
        snapshot.ttq = null;
        snapshot.payload = null;
        assertEquals("{\"TVR\":\"\",\"TSI\":\"0000\",\"terminalTransactionQualifiers\":\"\",\"terminalCapabilities\":\"E0F8C8\"}",
                gson().toJson(snapshot));
    }
}

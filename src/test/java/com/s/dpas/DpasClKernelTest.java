package com.s.dpas;

import static org.junit.Assert.assertEquals;

import com.gardatia.application.RecordApplicationResponseParser;
import com.gardatia.application.SelectApplicationResponseParser;
import com.gardatia.application.TerminalDataParser;
import com.gardatia.parser.TemplateParser;
import com.s.dx.ByteCodec;
import com.s.ee.TestTransactions;
import com.s.kernel.KernelState;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DpasClKernelTest {

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    @Test
    public void theDpasKernelRunsItsStepsAsTheTransactionsFlow() throws Exception {
        // A D-PAS card: FCI with a PDOL, a GPO answer with AIP, AFL and cryptogram, and one record.
        String fci = tlv("6F", tlv("84", "A0000001523010") + tlv("A5", tlv("50", "4445424954")
                + tlv("9F38", "9F66049F02065F2A029F37049A03")));
        Map<String, String> answers = new HashMap<>();
        answers.put("GPO", tlv("77", tlv("82", "1980") + tlv("94", "08010100") + tlv("9F36", "0001")
                + tlv("9F27", "80") + tlv("9F26", "0102030405060708")) + "9000");
        answers.put("00B2010C00", tlv("70", tlv("5A", "6011000000000004") + tlv("5F24", "991231")
                + tlv("5F25", "200101") + tlv("9F08", "0001") + tlv("57", "6011000000000004D99122010000000000"))
                + "9000");
        List<String> sent = new ArrayList<>();
        TestTransactions host = new TestTransactions();
        host.card = request -> {
            String command = request.toHexString().toUpperCase();
            sent.add(command);
            return new ByteArrayApduResponse(ByteCodec.parseHex(
                    answers.getOrDefault(command.startsWith("80A8") ? "GPO" : command, "6A83")), null);
        };
        ProcessingData processingData = host.processingData;
        processingData.selectApplicationResponse = new SelectApplicationResponseParser(new TemplateParser<>(
                new TerminalDataParser(new RecordApplicationResponseParser())))
                .parseApplicationResponse(ByteCodec.parseHex(fci + "9000"));
        processingData.entryPoint.selectedApplication = new Candidate("A0000001523010", "A0000001523010", "06",
                new Tlv("87"), false, new Tlv("9F29"), false, false, false, false, Collections.emptyList());
        processingData.setTerminalTransactionQualifiers(
                new TerminalTransactionQualifiers(ByteCodec.parseHex("36000000")));
        ReaderConfiguration config = new ReaderConfiguration(
                new TerminalConfiguration("0002", "0826", new TerminalCapabilities(false)));
        TransactionData data = TestTransactions.purchase(10.0);

        KernelState.kernel(new DpasClKernel()).activate(host.transaction(config, data));
        host.awaitJobs();
        host.release();
        // The card's application version differs from the terminal's, and with no issuer action
        // codes of its own that sends the transaction online.
        assertEquals(Arrays.asList("80A8", "00B2010C00"), Arrays.asList(sent.get(0).substring(0, 4), sent.get(1)));
        assertEquals("0080000000", ByteCodec.toHexString(processingData.verificationResults().toByteArray()));
        assertEquals(1, host.outcomes.size());
        assertEquals(OutcomeType.ONLINE_REQUEST, host.outcomes.get(0).getType());
    }
}

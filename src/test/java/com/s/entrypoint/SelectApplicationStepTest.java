package com.s.entrypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.gardatia.entrypoint.DefaultEntryPoint;
import com.s.dx.ByteCodec;
import com.s.ee.ConstantProvider;
import com.s.ee.DataSink;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.ee.TestTransactions;
import com.s.ex.TransactionType;
import com.sdk.model.Amount;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

// Application selection SELECTs the candidates in priority order until the card accepts one.
public class SelectApplicationStepTest {

    private final ProcessingData processingData = new ProcessingData();
    private final List<String> sent = new ArrayList<>();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private boolean selected;

    /** The card: answers each SELECT from the map by its command bytes, '6A82' (not found) otherwise. */
    private CardConnector card(Map<String, String> answers) {
        return request -> {
            String command = request.toHexString();
            sent.add(command);
            return new ByteArrayApduResponse(ByteCodec.parseHex(answers.getOrDefault(command, "6A82")), null);
        };
    }

    private void select(CardConnector card) throws Exception {
        TestTransactions jobs = new TestTransactions();
        DefaultTransactionContext transaction = new DefaultTransactionContext(null, null, null, processingData, null,
                null, null, jobs, card);
        StageRuns.proceeds(new ConstantProvider<>(new Object()), transaction, jobs, outcomes, null,
                new SelectApplicationStep(), (DataSink<Object>) context -> selected = true);
        jobs.awaitJobs();
        jobs.release();
    }

    private static Candidate candidate(String aid, int priority) {
        return new Candidate(aid, aid, "06", new Tlv("87", new byte[] {(byte) priority}), false, new Tlv("9F29"),
                false, false, false, false, Collections.emptyList());
    }

    /** A combination of the purchase for this AID, kernel 06, that the reader's limits let through. */
    private static CombinationConfiguration combination(String aid) {
        EntryPointConfigurationData limits = new EntryPointConfigurationData(true, true, false, new Amount(100),
                new Amount(50), new Amount(30), null, new TerminalTransactionQualifiers(ByteCodec.parseHex("36004000")), false);
        return new CombinationConfiguration(aid, "06", limits, false, false, false, false, List.of());
    }

    /**
     * DefaultEntryPoint.start reads the PPSE, then SELECTs the candidates in priority order until the
     * card accepts one; selectNext goes on with the one after it.
     */
    @Test
    public void theEntryPointSelectsTheCandidatesInPriorityOrderAfterPpse() throws Exception {
        String[] aids = {"A0000001523010", "A0000001524010", "A0000001525010"};
        String directory = "";
        for (int i = aids.length - 1; i >= 0; i--) {
            directory += tlv("61", tlv("4F", aids[i]) + tlv("87", "0" + (i + 1)));
        }
        String ppse = "00A404000E325041592E5359532E444446303100";
        TestTransactions host = new TestTransactions();
        host.card = card(Map.of(
                ppse, tlv("6F", tlv("84", "325041592E5359532E4444463031") + tlv("A5", tlv("BF0C", directory))) + "9000",
                "00A4040007A000000152401000", fciOf(aids[1]) + "9000",
                "00A4040007A000000152501000", fciOf(aids[2]) + "9000"));
        DefaultTransactionContext transaction = host.transaction(new ReaderConfiguration(
                new TerminalConfiguration("0001", "0826", new TerminalCapabilities(false)),
                List.of(new TransactionTypeConfiguration(TransactionType.PURCHASE,
                        List.of(combination(aids[0]), combination(aids[1]), combination(aids[2]))))),
                TestTransactions.purchase(1.0));
        DefaultEntryPoint entryPoint = new DefaultEntryPoint();

        entryPoint.start(transaction);
        host.awaitJobs();
        host.awaitJobs();
        assertEquals(List.of(ppse, "00A4040007A000000152301000", "00A4040007A000000152401000"), sent);
        assertNotNull(host.processingData.selectApplicationResponse);
        assertEquals(aids[1], host.processingData.getSelectedApplication().getApplicationIdentifier());

        entryPoint.selectNext(transaction);
        host.awaitJobs();
        assertEquals("00A4040007A000000152501000", sent.get(3));
        assertEquals(aids[2], host.processingData.getSelectedApplication().getApplicationIdentifier());
        host.release();
    }

    @Test
    public void noCandidateLeftEndsTheApplication() throws Exception {
        processingData.candidateList = new CandidateList(Collections.singletonList(candidate("A0000001523010", 1)));
        select(card(Collections.emptyMap()));
        assertEquals(1, sent.size());
        assertEquals(false, selected);
        assertNull(processingData.selectApplicationResponse);
        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    /** FCI template of an application: DF name, then a proprietary template with its label. */
    private static String fciOf(String aid) {
        String label = "50" + "08" + "444953434F564552";
        String proprietary = "A5" + String.format("%02X", label.length() / 2) + label;
        String df = "84" + String.format("%02X", aid.length() / 2) + aid;
        String body = df + proprietary;
        return "6F" + String.format("%02X", body.length() / 2) + body;
    }
}

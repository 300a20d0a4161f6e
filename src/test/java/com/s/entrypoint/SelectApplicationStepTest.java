package com.s.entrypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.s.ee.ConstantProvider;
import com.s.ee.DataSink;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.ee.TestTransactions;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Arrays;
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

    @Test
    public void selectsTheFirstCandidateTheCardAcceptsInPriorityOrder() throws Exception {
        processingData.candidateList = new CandidateList(Arrays.asList(
                candidate("A0000001524010", 2), candidate("A0000001523010", 1)));
        select(card(Collections.singletonMap("00A4040007A000000152401000", fciOf("A0000001524010") + "9000")));
        assertEquals(Arrays.asList("00A4040007A000000152301000", "00A4040007A000000152401000"), sent);
        assertTrue(selected);
        assertNotNull(processingData.selectApplicationResponse);
        assertEquals("A0000001524010", processingData.getSelectedApplication().getApplicationIdentifier());
        assertTrue(outcomes.isEmpty());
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

    /** FCI template of an application: DF name, then a proprietary template with its label. */
    private static String fciOf(String aid) {
        String label = "50" + "08" + "444953434F564552";
        String proprietary = "A5" + String.format("%02X", label.length() / 2) + label;
        String df = "84" + String.format("%02X", aid.length() / 2) + aid;
        String body = df + proprietary;
        return "6F" + String.format("%02X", body.length() / 2) + body;
    }
}

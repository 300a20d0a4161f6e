package com.galvevik.carddata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.s.ee.ConstantProvider;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.ee.TestTransactions;
import com.s.p.Stage;
import com.sdk.records.RecordData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The D-PAS card data checks on the records read (offline balance 9F5D, PAR 9F24). */
public class OfflineBalanceCheckTest {

    private final List<TransactionOutcome> outcomes = new ArrayList<>();

    private boolean run(Tlv... records) {
        ProcessingData processingData = new ProcessingData();
        RecordData recordData = new RecordData(processingData, java.util.Arrays.asList(records));
        ReaderConfiguration config = new ReaderConfiguration(
                new TerminalConfiguration("0001", "0826", new TerminalCapabilities(false)));
        TransactionData data = TestTransactions.purchase(10.0);
        DefaultTransactionContext transaction =
                new DefaultTransactionContext(config, data, null, processingData, null, null, null, null);
        return StageRuns.proceeds(new ConstantProvider<>(recordData), transaction, outcomes,
                (Stage) new PaymentAccountReferenceCheck(), (Stage) new OfflineBalanceCheck());
    }

    @Test
    public void anOfflineBalanceMustHaveSixBytes() {
        assertTrue(run(new Tlv("9F5D", ByteCodec.parseHex("000000001000"))));
        assertTrue(run(new Tlv("9F24", ByteCodec.parseHex("5031"))));
        assertTrue(outcomes.isEmpty());

        assertFalse(run(new Tlv("9F5D", ByteCodec.parseHex("0000001000"))));
        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    }
}

package com.gardatia.entrypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.ee.DefaultTransactionContext;
import com.s.ee.TestTransactions;
import com.s.ex.TransactionType;
import com.sdk.model.Amount;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Combination;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** K10: the entry point hands the transaction to the kernel registered for a candidate. */
public class DefaultEntryPointTest {

    private final List<InternalTransaction> activated = new ArrayList<>();
    private final TestTransactions host = new TestTransactions();

    private DefaultTransactionContext start(String candidate, int selectionLength) {
        DefaultEntryPoint entryPoint = new DefaultEntryPoint();
        entryPoint.registerKernel(new Combination("06", "A0000001523010"), activated::add);
        host.processingData.candidates.add(candidate);
        host.processingData.setSelection(new byte[selectionLength]);
        DefaultTransactionContext transaction = host.transaction(
                new ReaderConfiguration(new TerminalConfiguration("0001", "0826", new TerminalCapabilities(false))),
                new TransactionData(TransactionType.PURCHASE, new Amount(10.0), null, Currency.getInstance("GBP"),
                        new Date()));
        entryPoint.startWithoutSelection(transaction);
        return transaction;
    }

    @Test
    public void theKernelOfTheCandidateIsActivated() {
        DefaultTransactionContext transaction = start("06", 4);
        assertEquals(1, activated.size());
        assertSame(transaction, activated.get(0));
        assertTrue(host.outcomes.isEmpty());
    }

    @Test
    public void noKernelOrABadSelectionEndsTheTransaction() {
        start("02", 4);
        assertTrue(activated.isEmpty());
        assertEquals(OutcomeType.END_APPLICATION, host.outcomes.get(0).getType());

        host.outcomes.clear();
        start("06", 3);
        assertTrue(activated.isEmpty());
        assertEquals(OutcomeType.END_APPLICATION, host.outcomes.get(0).getType());
    }
}

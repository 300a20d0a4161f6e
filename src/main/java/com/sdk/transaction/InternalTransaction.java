package com.sdk.transaction;

import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.settings.Settings;
import com.sdk.emv.EmvProcess;
import com.s.accounts.AccountsProvider;
import com.s.ee.ContextPipelineBuilder;

/**
 * Is itself an EmvProcess and also exposes one through getEventListener.
 */
public interface InternalTransaction extends Transaction, EmvProcess {

    void startTiming();

    ProcessingData getProcessingData();

    EmvProcess getEventListener();

    boolean isCancelled();

    boolean isRecoveryPending();

    void cancel2();

    TransactionEventHandler getOutcomeHandler();

    /** getProcessingData(), under the name the entry point reads it. */
    default ProcessingData processingData() {
        return getProcessingData();
    }

    /** getOutcomeHandler(), under the name the entry point reads it. */
    default TransactionEventHandler listener() {
        return getOutcomeHandler();
    }

    void release();

    void abort();

    void clearRecoveryIfNeeded();

    AccountsProvider getAccounts();

    void launch(ContextPipelineBuilder<InternalTransaction> listener);

    /**
     * Takes the event handler explicitly, alongside the listener.
     */
    void launch(ContextPipelineBuilder<InternalTransaction> listener, TransactionEventHandler eventListener);

    Settings getSettings();

    /** The link to the card that the transaction's commands go through. */
    com.talrolio.mpos.sdk.card.connectors.CardConnector getCardConnector();

}

package com.sdk.transaction;

import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.config.Settings;
import com.sdk.emv.EmvProcess;
import com.sdk.listener.TransactionListener;
import com.sdk.store.DataStore;

/**
 * Is itself an EmvProcess and also exposes one through getEmvProcess.
 */
public interface InternalTransaction extends Transaction, EmvProcess {

    void begin();

    ProcessingData getProcessingData();

    EmvProcess getEmvProcess();

    boolean isCancelled();

    boolean isActive();

    void cancel2();

    TransactionEventHandler getEventListener();

    void finish();

    void abort();

    void reset();

    DataStore getDataStore();

    void execute(TransactionListener<InternalTransaction> listener);

    /**
     * Takes the event handler explicitly, alongside the listener.
     */
    void execute(TransactionListener<InternalTransaction> listener, TransactionEventHandler eventListener);

    Settings getSettings();

}

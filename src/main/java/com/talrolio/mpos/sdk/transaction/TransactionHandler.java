package com.talrolio.mpos.sdk.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What the host hears from a transaction, and the data it is asked for (the host implements it). */
public interface TransactionHandler {

    void onComplete(Transaction transaction, TransactionOutcome outcome);

    void onUIRequest(Transaction transaction, UiRequest request);

    /** The CA public key of the RID and index (hex text), or null when the host has none. */
    TerminalCAPublicKey onCAPKeyRequest(Transaction transaction, String rid, String index);

    void onDataStorageProcessingRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback);

    void onExtendedLoggingDataProcessingRequest(ExtendedLoggingDataRequest request,
            Function1<? super ExtendedLoggingDataResponse, Unit> callback);
}

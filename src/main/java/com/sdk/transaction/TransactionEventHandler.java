/*
 * Receives the events of a transaction. Completion, UI requests and CA public key lookups carry
 * the InternalTransaction, and the key lookup answers synchronously by return value. Data-storage
 * and extended-logging requests carry no transaction and answer through a Kotlin Function1 that
 * takes the response and returns Unit.
 */
package com.sdk.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TransactionEventHandler {

    void onComplete(InternalTransaction transaction, TransactionOutcome transactionOutcome);

    void onUiRequest(InternalTransaction transaction, UiRequest uiRequest);

    /**
     * The key for the two strings is returned directly, so the caller waits for the implementation
     * to produce it.
     */
    TerminalCAPublicKey requestCaPublicKey(InternalTransaction transaction, String str, String str2);

    /**
     * The DataStorageResponse is delivered by invoking function1 rather than by return value, so
     * an implementation may answer after this call has returned.
     */
    void requestDataStorage(DataStorageRequest dataStorageRequest, Function1<? super DataStorageResponse, Unit> function1);

    void requestExtendedLogging(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> function1);

    /** requestExtendedLogging, under the name the GPO sender calls it. */
    default void fetchExtendedLoggingData(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
        // Because this only forwards, overriding requestExtendedLogging also changes what callers
        // of fetchExtendedLoggingData get.
        requestExtendedLogging(request, callback);
    }
}

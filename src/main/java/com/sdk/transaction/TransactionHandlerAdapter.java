/*
 * Implements TransactionEventHandler on top of a TransactionHandler by mapping each callback one
 * to one onto a handler method of a similar name. Arguments, the returned CA key and the response
 * callbacks pass through unchanged. The only state kept is the wrapped handler, so the adapter
 * adds no ordering or deduplication of its own.
 */
package com.sdk.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransactionHandlerAdapter implements TransactionEventHandler {

    private final TransactionHandler handler;

    /**
     * Accepts the handler without a null check, so a null handler fails only at the first
     * callback.
     */
    public TransactionHandlerAdapter(TransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void  onComplete(InternalTransaction transaction, TransactionOutcome transactionOutcome) {
        handler.onComplete(transaction, transactionOutcome);
    }

    @Override
    public final void  onUiRequest(InternalTransaction transaction, UiRequest uiRequest) {
        // The handler's method spells it onUIRequest; only the name differs.
        handler.onUIRequest(transaction, uiRequest);
    }

    @Override
    public final TerminalCAPublicKey  requestCaPublicKey(InternalTransaction transaction, String str, String str2) {
        // Returns the handler's key unchanged, null included.
        return handler.onCAPKeyRequest(transaction, str, str2);
    }

    @Override
    public final void  requestDataStorage(DataStorageRequest dataStorageRequest, Function1<? super DataStorageResponse, Unit> function1) {
        // function1 is handed on without wrapping, so the handler invokes it itself to deliver the
        // DataStorageResponse.
        handler.onDataStorageProcessingRequest(dataStorageRequest, function1);
    }

    @Override
    public final void requestExtendedLogging(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> function1) {
        // The inherited default fetchExtendedLoggingData also ends here, because it forwards to
        // requestExtendedLogging.
        handler.onExtendedLoggingDataProcessingRequest(extendedLoggingDataRequest, function1);
    }
}

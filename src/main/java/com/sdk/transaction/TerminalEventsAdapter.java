/*
 * Terminal callbacks carry no transaction, so this class attaches the one it was built with. Each
 * method makes a single direct call on the handler and returns the handler's result unchanged.
 */
package com.sdk.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.timing.Stopwatch;

// Forwards terminal events to the event handler on behalf of one transaction.
public final class TerminalEventsAdapter implements TerminalEvents {
    private final InternalTransaction transaction;
    private final TransactionEventHandler eventHandler;
    private final Stopwatch stopwatch;

    /**
     * Stores the collaborators without null checks, so a null handler only fails when the first
     * callback arrives.
     */
    public TerminalEventsAdapter(InternalTransaction transaction, TransactionEventHandler eventHandler, Stopwatch stopwatch) {
        this.transaction = transaction;
        this.eventHandler = eventHandler;
        this.stopwatch = stopwatch;
    }

    @Override
    public void onOutcome(TransactionOutcome transactionOutcome) {
        // The outcome maps onto onComplete; there is no state or guard here, so each outcome the
        // terminal sends is passed on as it arrives.
        this.eventHandler.onComplete(this.transaction, transactionOutcome);
    }

    @Override
    public void onUiRequest(UiRequest uiRequest) {
        this.eventHandler.onUiRequest(this.transaction, uiRequest);
    }

    @Override
    public TerminalCAPublicKey onCaPublicKeyRequest(String str, String str2) {
        // Whatever key the handler returns, null included, goes back to the terminal unchanged.
        return this.eventHandler.requestCaPublicKey(this.transaction, str, str2);
    }
}

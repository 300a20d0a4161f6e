/*
 * Callbacks raised during a transaction: a UI request, the final outcome, and a CA public key
 * lookup by two strings whose key is returned to the caller.
 */
package com.sdk.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public interface TerminalEvents {
    void onUiRequest(UiRequest uiRequest);

    void onOutcome(TransactionOutcome transactionOutcome);

    TerminalCAPublicKey onCaPublicKeyRequest(String str, String str2);
}

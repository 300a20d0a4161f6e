package com.sdk.crypto;

import com.s.operations.CardOperations;
import com.sdk.errors.KernelException;
import com.sdk.kernel.KeyRecovery;
import com.sdk.session.SessionContext;
import com.sdk.source.DataSource;
import com.sdk.source.KernelListener;

/** Recovers the issuer's and then the card's public key into the session (KeyRecovery). */
public final class ValidationStep {
    private final KeyRecovery recovery;

    public ValidationStep(SessionContext session, DataSource dataSource, KernelListener services) {
        this.recovery = new KeyRecovery(session, dataSource, services.cipher(), new CardOperations());
    }

    public void run() {
        try {
            recovery.recoverIssuerKey();
            recovery.recoverIccKey();
        } catch (KernelException e) {
            throw new IllegalStateException(e);
        }
    }
}

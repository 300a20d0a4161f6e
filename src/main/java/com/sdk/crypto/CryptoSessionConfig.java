/*
 * Bundles the session with the crypto command ids, idle state and transceiver; ReaderFactory
 * builds one and later casts sessionConfig back to this type to reach the ids and idle state.
 */
package com.sdk.crypto;

import com.sdk.base.BaseSessionConfig;
import com.sdk.data.Transceiver;
import com.sdk.session.Session;

/**
 * Session configuration for the crypto command flow
 */
public final class CryptoSessionConfig extends BaseSessionConfig {
    CryptoCommandIds commandIds;
    CryptoIdleState idleState;

    public Transceiver transceiver;

    public CryptoSessionConfig(Session session, CryptoCommandIds commandIds, CryptoIdleState idleState, Transceiver transceiver) {
        super(session);
        this.commandIds = commandIds;
        this.idleState = idleState;
        this.transceiver = transceiver;
    }
}

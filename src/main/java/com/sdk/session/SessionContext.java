/*
 * Holds per-session state shared by the kernel components: the CA key that KeyRecovery reads, the
 * issuer and ICC keys it fills in, the state ids, and the tag list RecordBuilder serializes.
 */
package com.sdk.session;

import com.sdk.base.BaseSession;
import com.s.fh.KeyMaterial;
import com.sdk.env.Environment;
import com.sdk.flow.ReaderInfo;
import com.s.reader.session.ReaderKeys;
import com.sdk.keys.CaPublicKey;
import com.zaldanix.model.Terminal2;

import java.util.Collections;
import java.util.List;

public final class SessionContext extends BaseSession {

    public CaPublicKey caPublicKey;
    public boolean online;
    ReaderInfo readerInfo;
    public KeyMaterial iccKey;
    public KeyMaterial issuerKey;
    public ReaderKeys readerKeys;
    public SessionStates states;
    public List<Terminal2> tags;

    public SessionContext(Environment environment, ReaderKeys readerKeys, SessionStates states, ReaderInfo readerInfo) {
        super(environment);
        this.readerKeys = readerKeys;
        this.states = states;
        this.readerInfo = readerInfo;
        // Starts as an immutable empty list, so nothing is serialized until it is replaced; adding
        // to it throws.
        this.tags = Collections.emptyList();
    }
}

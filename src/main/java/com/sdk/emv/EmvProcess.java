/*
 * Contract for a clearable EMV process that reports whether it has completed and what its
 * tearing-recovery state and TLV are, takes a recovery listener, can start a PIN retry, and checks
 * itself against tearing-recovery log data.
 */
package com.sdk.emv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ds.Clearable;
import com.s.ea.TearingRecoveryLogMatchingData;
import com.s.events.EventListener;
import com.s.recovery.TearingRecoveryListener;

public interface EmvProcess extends Clearable {

    boolean isCompleted();

    int getRecoveryState();

    void register(TearingRecoveryListener listener);

    Tlv getRecoveryTlv();

    EventListener eventListener();

    void startRetryPin(EventListener state);

    boolean matches(TearingRecoveryLogMatchingData matchingData);

}

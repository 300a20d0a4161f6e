package com.sdk.emv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ds.Clearable;
import com.sdk.state.ProcessState;

public interface EmvProcess extends Clearable {

    boolean isCompleted();

    int getResultCode();

    void setListener(EmvListener listener);

    Tlv getTlv();

    ProcessState getState();

    /**
     * State can be set from outside the process as well as read.
     */
    void setState(ProcessState state);

    boolean matches(TearingRecoveryLogMatchingData matchingData);

}

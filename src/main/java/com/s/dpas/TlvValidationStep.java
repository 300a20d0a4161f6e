package com.s.dpas;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.chain.Chain;
import com.s.flow.StateIds;
import com.s.flow.Step;
import com.s.flow.StepContext;
import com.s.flow.Terminable;
import com.s.ds.Clearable;

/**
 * Template step that reads one TLV, validates it, and then either proceeds or terminates.
 * Subclasses supply the read, the validator and the log tag.
 */
public abstract class TlvValidationStep<InputData> implements Step {
    @Override
    public final void handle(Chain chain, Object o) {
        Step.DefaultImpls.handle(this, chain, (StepContext) o);
    }

    @Override
    public final void execute(StepContext sdks) {

        final com.talrolio.mpos.sdk.core.emv.tlv.Tlv data = readTlv(sdks);
        final Clearable<Tlv> validator = createValidator();
        // readTlv may return null. That value goes to the validator and to onInvalid unchanged.
        if (validator.check(data)) {

            onValid(data, sdks);
        } else {

            onInvalid(data, sdks);
        }
    }

    protected abstract String logTag();

    protected abstract Tlv readTlv(StepContext<InputData> sdks);

    protected abstract Clearable<Tlv> createValidator();

    public void onInvalid(Tlv tlv, StepContext<InputData> sdks) {
        Object[] arguments = {tlv == null ? "NO Tlv" : tlv};

        // Stops the flow in the data recovery state instead of proceeding. Subclasses may override
        // this.
        Terminable.DefaultImpls.terminate((Terminable) sdks, StateIds.STATE_ID_DATA_RECOVERY, null, false, 6);
    }

    public void onValid(Tlv tlv, StepContext<InputData> sdks) {
        sdks.proceed();
    }

}

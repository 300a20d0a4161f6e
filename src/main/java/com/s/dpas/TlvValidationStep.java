/*
 * Validates one TLV per step and branches on the result. process reads the TLV through the
 * subclass's readTlv and hands it to check, which asks createValidator for a new validator on
 * every call. A pass calls onValid, which proceeds by default. A failure calls onInvalid, which by
 * default terminates with STATE_ID_DATA_RECOVERY. Subclasses such as TlvStep supply the validator.
 */
package com.s.dpas;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.flow.StateIds;
import com.s.flow.Terminable;
import com.sdk.bytes.Validator;

public abstract class TlvValidationStep<InputData> implements DataSink<InputData> {
    @Override
    public final void process(SdkContext<InputData> sdks) {
        check(readTlv(sdks), sdks);
    }

    // Validates the TLV read for this step; a subclass may work on it first and then call this.
    public void check(Tlv data, SdkContext<InputData> sdks) {
        final Validator<Tlv> validator = createValidator();
        if (validator.validate(data)) {

            onValid(data, sdks);
        } else {

            onInvalid(data, sdks);
        }
    }

    protected abstract String logTag();

    protected abstract Tlv readTlv(SdkContext<InputData> sdks);

    protected abstract Validator<Tlv> createValidator();

    public void onInvalid(Tlv tlv, SdkContext<InputData> sdks) {
        Terminable.DefaultImpls.terminate((Terminable) sdks, StateIds.STATE_ID_DATA_RECOVERY, null, false, 6);
    }

    public void onValid(Tlv tlv, SdkContext<InputData> sdks) {
        sdks.proceed();
    }

}

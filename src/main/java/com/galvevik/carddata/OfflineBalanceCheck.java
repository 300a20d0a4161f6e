/*
 * Checks the offline balance tag from the context's TLV store, then either terminates with
 * INVALID_CARD_DATA or lets the chain continue.
 */
package com.galvevik.carddata;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ee.DataSink;
import com.s.flow.Terminable;
import com.galvevik.flow.ProcessingError;
import com.s.ee.SdkContext;
import com.galvevik.tlvstore.TlvStore;

public final class OfflineBalanceCheck implements DataSink {
    /**
     * A present balance must have exactly this length. For example, a value of length 5 terminates
     * and a value of length 6 proceeds.
     */
    private final int expectedLength = 6;

    @Override
    public void handle(com.s.p.Chain chain, Object input) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        Tlv tlv = ((TlvStore) context.getTlvStore())
                .find(EmvTag.OFFLINE_BALANCE_FOR_D_PAS.getTag());

        boolean isValueExists = tlv.getContent() != null;

        boolean isLengthValid = tlv.getLength() == expectedLength;

        // A missing balance is accepted; a present one must have the expected length.
        if (isValueExists && !isLengthValid) {
            // Each call runs exactly one of terminate or proceed, so a present value with the
            // wrong length is reported rather than passed on.
            Terminable.DefaultImpls.terminate((Terminable) context, ProcessingError.INVALID_CARD_DATA, null, false, 6);
        } else {
            context.proceed();
        }
    }
}

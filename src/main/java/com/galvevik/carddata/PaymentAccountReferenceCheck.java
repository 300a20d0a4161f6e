package com.galvevik.carddata;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.tlvstore.TlvStore;

/**
 * Looks up the payment account reference; what it finds never stops processing.
 */
public final class PaymentAccountReferenceCheck implements DataSink {

    @Override
    public void handle(com.s.p.Chain chain, Object input) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        // What the lookup finds is not checked.
        Tlv tlv = ((TlvStore) context.getTlvStore())
                .find(EmvTag.PAYMENT_ACCOUNT_REFERENCE.getTag());

        // Proceeds whether the reference is missing, 29 bytes long or of any other length.
        context.proceed();
    }
}

package com.galvevik.carddata;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.tlvstore.TlvStore;

/**
 * Reads the payment account reference for presence and length; neither stops processing.
 */
public final class PaymentAccountReferenceCheck implements DataSink {
    private final int expectedLength = 29;

    @Override
    public void handle(com.s.p.Chain chain, Object input) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        // The result is used without a null check, so find must return a Tlv even when the tag is
        // absent.
        Tlv tlv = ((TlvStore) context.getTlvStore())
                .find(EmvTag.PAYMENT_ACCOUNT_REFERENCE.getTag());

        boolean isValueExists = tlv.getContent() != null;

        boolean isLengthValid = tlv.getLength() == expectedLength;

        // Proceeds whether the reference is missing, 29 bytes long or of any other length.
        context.proceed();
    }
}

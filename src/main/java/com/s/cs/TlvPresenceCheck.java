/*
 * Lets the chain continue only when the card data holds content for both the application effective
 * date tag and the card application version number tag; otherwise it fails the chain.
 */
package com.s.cs;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.restrictions.ProcessingRestrictionsData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class TlvPresenceCheck implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        boolean hasEffectiveDate = isPresent(EmvTag.APPLICATION_EFFECTIVE_DATE, sdkContext);
        boolean hasVersionNumber = isPresent(EmvTag.APPLICATION_VERSION_NUMBER_CARD, sdkContext);
        // The non-short-circuit & means both tags are looked up even when the first is absent.
        boolean found = hasEffectiveDate & hasVersionNumber;

        if (found)
            sdkContext.proceed();
        else
            sdkContext.fail();

    }

    private static boolean isPresent(EmvTag tag, SdkContext<ProcessingRestrictionsData> sdkContext) {
        Tlv tlv = sdkContext.processingData().getTlv(tag.tag());
        // A TLV that exists but has null content counts as absent.
        return (tlv != null ? tlv.getContent() : null) != null;
    }
}

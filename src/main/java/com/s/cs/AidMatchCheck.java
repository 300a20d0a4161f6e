/*
 * Confirms that the selected application's identifier is among the supported AIDs and, if it is,
 * sets the fifth bit of the AID check results before letting the chain continue.
 */
package com.s.cs;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.model.ByteInfo;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

import java.util.Arrays;
import java.util.Iterator;

public final class AidMatchCheck implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        ProcessingData processingData = sdkContext.getProcessingData();
        byte[] aidSearchedFor = com.s.dx.ByteCodec.parseHex(processingData.getSelectedApplication().getAdfName());

        boolean aidValidMatch = false;
        Iterator iterator = ((Iterable)processingData.getSupportedAids()).iterator();
        Object aidValidMatchObj;

        // This is a linear scan that stops at the first entry equal byte for byte; running out of
        // entries leaves the result null, which means no match.
        do {
            if (!iterator.hasNext()) {
                aidValidMatchObj = null;
                break;
            }

            aidValidMatchObj = iterator.next();
        } while(!Arrays.equals((byte[])aidValidMatchObj, aidSearchedFor));

       aidValidMatch = aidValidMatchObj != null;



        // A miss leaves the bit untouched rather than clearing it, and the step proceeds either
        // way.
        if (aidValidMatch) {
            sdkContext.processingData().getVerificationResults().aidChecks.set(ByteInfo.Bit.FIFTH, true);
        }



        sdkContext.proceed();
    }
}

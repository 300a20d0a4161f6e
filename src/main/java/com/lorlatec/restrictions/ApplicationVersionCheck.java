package com.lorlatec.restrictions;

import com.galvevik.restrictions.ProcessingRestrictionsData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.model.ByteInfo;

/**
 * Marks different card and terminal application versions in the verification results (byte 2,
 * b8). A card without a version is taken as compatible; the chain always proceeds.
 */
public final class ApplicationVersionCheck implements DataSink<Object> {
    @Override
    public final void process(SdkContext<Object> sdkContext) {
        ProcessingRestrictionsData data = (ProcessingRestrictionsData) sdkContext.getData();
        String cardVersion = data.cardApplicationVersionNumber;
        boolean different = cardVersion != null && !cardVersion.isEmpty()
                && !cardVersion.equalsIgnoreCase(data.terminalApplicationVersionNumber);
        sdkContext.processingData().getVerificationResults().statusBits.set(ByteInfo.Bit.EIGHTH, different);
        sdkContext.proceed();
    }
}

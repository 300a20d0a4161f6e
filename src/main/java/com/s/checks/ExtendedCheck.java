package com.s.checks;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.model.ByteInfo;
import com.sdk.records.RecordData;

/**
 * Combined data authentication needs the CA public key index, the issuer public key certificate
 * and exponent and the ICC public key certificate and exponent (EMV Book 2, 6.6); when one is
 * missing, the TVR says so (byte 1: b6 ICC data missing, b3 CDA failed). Goes on either way.
 */
public final class ExtendedCheck implements DataSink<RecordData> {
    private static final String[] CDA_TAGS = {"8F", "90", "9F32", "9F46", "9F47"};

    @Override
    public void process(SdkContext<RecordData> context) {
        for (String tag : CDA_TAGS) {
            if (context.getData().findTag(tag).getContent() == null) {
                context.processingData().verificationResults().first().set(ByteInfo.Bit.SIXTH, true);
                context.processingData().verificationResults().markFailed();
                break;
            }
        }
        context.proceed();
    }
}

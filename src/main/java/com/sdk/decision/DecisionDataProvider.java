package com.sdk.decision;

import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;

/**
 * Gathers the decision data: the TVR, the issuer action codes (9F0E denial, 9F0F online, 9F0D
 * default) and the reader's online capability from its qualifiers. No terminal action codes are
 * configured, so the issuer's codes decide alone. An absent denial code is all zeros and an absent
 * online or default code all ones, as EMV sets them.
 */
public final class DecisionDataProvider implements ContextProvider<DecisionData> {

    @Override
    public DecisionData provide(SdkContext<DecisionData> context) {
        ProcessingData data = context.processingData();
        TerminalTransactionQualifiers qualifiers = data.getTerminalTransactionQualifiers();
        return new DecisionData(data.verificationResults().toByteArray(),
                actionCode(data.findTlv("9F0E"), (byte) 0x00),
                actionCode(data.findTlv("9F0F"), (byte) 0xFF),
                actionCode(data.findTlv("9F0D"), (byte) 0xFF),
                qualifiers == null || !qualifiers.isReaderOfflineOnly());
    }

    private static byte[] actionCode(Tlv tlv, byte absent) {
        if (tlv != null && tlv.getContent() != null) {
            return tlv.getContent();
        }
        byte[] code = new byte[5];
        Arrays.fill(code, absent);
        return code;
    }
}

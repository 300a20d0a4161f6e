package com.s.gpo;

import com.s.dx.ByteCodec;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.tlv.TransactionTlvsKt;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.security.SecureRandom;
import java.util.List;

/**
 * Puts the transaction's data objects where the PDOL's values are looked up (ProcessingData
 * terminalTlvs): amounts, currency, type and date from the transaction, the terminal transaction
 * qualifiers (9F66), a new unpredictable number (9F37) and the terminal country code (9F1A).
 */
public final class TerminalDataStep implements DataSink<Object> {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void process(SdkContext<Object> context) {
        ProcessingData data = context.processingData();
        List<Tlv> tlvs = data.terminalTlvs();
        tlvs.clear();
        data.getTagStore().forEachEntry(entry -> {
            String tag = entry.getElement().getTag();
            Tlv tlv = context.getTransactionData() != null
                    ? TransactionTlvsKt.buildTlv(context.getTransactionData(), tag) : null;
            if (tlv == null && tag.equals("9F66") && data.getTerminalTransactionQualifiers() != null) {
                tlv = new Tlv(tag, data.getTerminalTransactionQualifiers().toByteArray());
            } else if (tlv == null && tag.equals("9F37")) {
                byte[] number = new byte[4];
                RANDOM.nextBytes(number);
                tlv = new Tlv(tag, number);
            } else if (tlv == null && tag.equals("9F1A") && context.getConfig() != null) {
                tlv = new Tlv(tag, ByteCodec.parseHex(context.getConfig().getTerminalConfiguration().getCountryCode()));
            }
            if (tlv != null) {
                tlvs.add(tlv);
            }
            return kotlin.Unit.INSTANCE;
        });
        context.proceed();
    }
}

package com.s.outcome;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the outcome's parameters: those the earlier steps set (the CVM among them) with the
 * data record, the card's TLVs (GPO response, records, GENERATE AC) followed by the CVM results
 * (9F34) when the CVM list gave them, the TVR (95) and the TSI (9B).
 */
public final class OutcomePreparationStep implements DataSink<Object> {
    @Override
    public void process(SdkContext<Object> context) {
        ProcessingData data = context.processingData();
        List<Tlv> tlvs = new ArrayList<>(data.responseTlvs());
        tlvs.addAll(data.cardTlvs());
        for (Tlv tlv : data.generateAcTlvs()) {
            // The GPO response's objects stand in both lists when it carries the cryptogram.
            if (!tlvs.contains(tlv)) {
                tlvs.add(tlv);
            }
        }
        Tlv cvmResults = data.findTlv("9F34");
        if (cvmResults != null) {
            tlvs.add(cvmResults);
        }
        tlvs.add(new Tlv("95", data.getVerificationResults().toByteArray()));
        tlvs.add(new Tlv("9B", data.getStatusInformation().toByteArray()));
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        for (Tlv tlv : tlvs) {
            byte[] bytes = tlv.toByteArray();
            record.write(bytes, 0, bytes.length);
        }
        OutcomeParameters p = data.outcomeParameters != null ? data.outcomeParameters : new OutcomeParameters();
        data.outcomeParameters = new OutcomeParameters(p.getStart(), p.getOnlineResponseData(), p.getCvm(),
                p.getUiRequestOnOutcome(), p.getUiRequestOnRestart(), record.toByteArray(), p.getDiscretionaryData(),
                p.getAlternateInterfacePreference(), p.getReceipt(), p.getFieldOffRequest(), p.getRemovalTimeout(),
                p.getTryAgainType());
        context.proceed();
    }
}

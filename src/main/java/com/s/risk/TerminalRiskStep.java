package com.s.risk;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.model.ByteInfo;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Objects;

import kotlin.Pair;

/**
 * Terminal risk management (EMV Book 3, 10.6): pre-processing checked the reader's contactless
 * floor limit for each combination; when the selected application's combination exceeded it, TVR
 * byte 4 b8 (transaction exceeds floor limit) is set. TSI byte 1 b4 (terminal risk management was
 * performed) is set either way.
 */
public final class TerminalRiskStep implements DataSink<Object> {
    @Override
    public void process(SdkContext<Object> context) {
        ProcessingData data = context.processingData();
        Candidate selected = data.entryPoint.selectedApplication;
        if (selected != null && data.transaction != null) {
            for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : data.transaction.getPreProcessingIndicators()) {
                if (Objects.equals(selected.getApplicationIdentifier(), pair.getFirst().getApplicationIdentifier())
                        && Objects.equals(selected.getKernelId(), pair.getFirst().getKernelId())
                        && pair.getSecond().getReaderContactlessFloorLimitExceeded()) {
                    data.getVerificationResults().getByteInfoList().get(3).set(ByteInfo.Bit.EIGHTH, true);
                }
            }
        }
        data.getStatusInformation().flags.set(ByteInfo.Bit.FOURTH, true);
        context.proceed();
    }
}

/*
 * Applies the card's application usage control to the transaction after setting the fourth
 * status-information bit. An empty control value or a missing issuer country code marks usage
 * control unavailable, and a clear first flag marks service not allowed. Otherwise the check
 * registered for the transaction type runs in a nested chain fed by an AucDataFactory. Every path
 * ends with exactly one proceed.
 */
package com.s.cs;

import com.s.ex.TransactionType;
import com.lorlatec.auc.AucCheckStep;
import com.s.cr.AucData;
import com.lorlatec.auc.AucDataFactory;
import com.lorlatec.auc.MemorySampleStep;
import com.s.model.ByteInfo;
import com.galvevik.restrictions.ProcessingRestrictionsData;
import com.s.ee.DataSink;
import com.s.p.ChainBuilder;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.s.p.StageChain;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class UsageControlCheck implements DataSink {
    /**
     * Only purchase and purchase-with-cashback have checks; other transaction types skip the
     * nested step.
     */
    private final Map<TransactionType, DataSink<AucData>> checksByType;

    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        sdkContext.processingData().getStatusInformation().flags.set(ByteInfo.Bit.FOURTH, true);


        boolean isAucAvailable = !((ProcessingRestrictionsData)sdkContext.getData()).applicationUsageControl.isEmpty();
        boolean isCountryCodeAvailable = ((ProcessingRestrictionsData)sdkContext.getData()).issuerCountryCode != null;

        if (isAucAvailable && isCountryCodeAvailable) {
             DataSink<AucData> decorateProcedure = checksByType.get(((ProcessingRestrictionsData)sdkContext.getData()).transactionType);
            if (((ProcessingRestrictionsData)sdkContext.getData()).applicationUsageControl.flagFirst) {
                // With no registered check, this path proceeds and returns here, so the final
                // proceed is not called a second time.
                if (decorateProcedure == null) {
                    sdkContext.proceed();
                    return;
                } else {
                    // The factory reads the same restrictions data, so the nested step sees the
                    // domestic flag and the usage control derived from it.
                    ContextProvider aucDataFactory = new AucDataFactory((ProcessingRestrictionsData)sdkContext.getData());
                    ChainBuilder decoratorPerformer = (new StageChain()).addStage(decorateProcedure);
                    sdkContext.runNested(aucDataFactory, decoratorPerformer);
                }
            } else {
                sdkContext.getProcessingData().getVerificationResults().setServiceNotAllowed(true);
            }
        } else {
            sdkContext.getProcessingData().usageControlUnavailable = true;
        }

        sdkContext.proceed();
    }

    public UsageControlCheck() {
        this.checksByType = MapsKt.mapOf(new Pair[]{TuplesKt.to(TransactionType.PURCHASE, new AucCheckStep()), TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new MemorySampleStep())});
    }
}

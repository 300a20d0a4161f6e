/*
 * Assessment step that checks the card's CVM list (8E). When the list is not well formed, it ends
 * the transaction with a card data error outcome; otherwise it returns empty so processing
 * continues. The transaction flow and both stores come from the pipeline's KernelContext at
 * construction.
 */
package com.s.gd;

import com.zaldanix.assessment.Assessment;
import com.s.context.KernelContext;
import com.zaldanix.kernel.TagStore;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.CvmList;
import com.zaldanix.model.TerminalRegistry;
import com.s.result.OutcomeResult;
import com.zaldanix.pipeline.Pipeline;
import com.s.hs.InstanceCache;
import com.s.ep.ByteBuffer2;

import java.util.Optional;

/**
 * Ends processing with a card data error when the CVM list (8E) is not well formed.
 */
public final class CardDataErrorAssessment implements Assessment {

    private InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");
    private final TransactionFlow responder;
    private TagStore decoders;
    private TagStore dataStore;

    @Override
    public final Object performAssessment() {
        return checkCardDataError();
    }

    public CardDataErrorAssessment(Pipeline pipeline
    ) {
        responder = ((KernelContext) pipeline.getContext()).transactionFlow;
        decoders = ((KernelContext) pipeline.getContext()).getCardData();
        dataStore = ((KernelContext) pipeline.getContext()).getTransactionData();
    }

    /**
     * @return the outcome for a card data error, or empty when the CVM list is well formed
     */
    private Optional<TerminalRegistry> checkCardDataError() {
        // 8E is cast and dereferenced without a null check, so card data must already hold a
        // CvmList under that tag when this runs.
        boolean invalid = !((CvmList) decoders.findByKey(0x8E)).isWellFormed();

        if (invalid) {
            final OutcomeResult result = OutcomeResult.CARD_DATA_ERROR;

            ByteBuffer2 cvmList = dataStore.findByKey(0xDF812D).getData();

            // initialize runs before the hold time is set; the DF812D bytes from transaction data
            // then become the user interface request's hold time.
            responder.initialize();
            responder.userInterfaceRequest.setHoldTime(cvmList.toBytes());

            // Only this error path yields a non-empty Optional, so callers of performAssessment
            // can tell an ended transaction from an empty result.
            return Optional.of(responder.completeWithBilling(result));
        }

        return Optional.empty();
    }

}

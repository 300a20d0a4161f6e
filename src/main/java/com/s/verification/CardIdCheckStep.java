/*
 * Pipeline stage that verifies card identity for offline data authentication. The selection check
 * takes precedence. When it is required, the card selection must equal the authentication data's
 * selection id before the card id is compared, and a mismatch fails at once. Otherwise the card id
 * is compared only if `cardIdCheckRequired` is set, and if it is not, the chain simply continues.
 * Every mismatch marks the result failed and aborts the chain.
 */
package com.s.verification;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.generate.GenerateResult;
import com.s.ck.OfflineDataAuthenticationData;
import com.s.p.Chain;
import com.s.result.ResultBuilder;

import java.util.Arrays;

public final class CardIdCheckStep implements DataSink {
    @Override public final void handle(Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext context) {
        ProcessingData response = context.processingData();

        // When the selection check applies, its result alone decides the path, so
        // `cardIdCheckRequired` is never consulted.
        if (response.selectionCheckRequired) {
            boolean equals = Arrays.equals(context.processingData().getSelection(), ((OfflineDataAuthenticationData) context.getData()).getSelectionId());
            if (equals) {
                checkCardIdMatch(context);
            } else {
                handleMismatch(context);
            }
            return;
        }

        if (response.cardIdCheckRequired) {
            checkCardIdMatch(context);
        } else {
            context.proceed();
        }
    }

    /**
     * Compares the card id TLV from the read records with the `remainder` of the stored generate
     * result.
     */
    private static void checkCardIdMatch(SdkContext<OfflineDataAuthenticationData> context) {
        ProcessingData response = context.processingData();
        Tlv recordCardId = response.findRecordTlv(EmvTag.CARD_ID.tag());
        byte[] recordCardIdContent = recordCardId != null ? recordCardId.getContent() : null;
        GenerateResult firstGenerate = response.getGenerateResult();
        byte[] firstGenerateCardId = firstGenerate != null ? firstGenerate.remainder : null;

        // A missing record TLV, missing generate result or missing remainder counts as a mismatch
        // rather than a match.
        boolean compareResult = recordCardIdContent != null && firstGenerateCardId != null
                && Arrays.equals(firstGenerateCardId, recordCardIdContent);

        if (compareResult) {
            context.proceed();
        } else {
            handleMismatch(context);
        }
    }

    /**
     * Marks the result failed and aborts without continuing the chain.
     */
    private static void handleMismatch(SdkContext<OfflineDataAuthenticationData> context) {
        ResultBuilder errorResponse = context.processingData().getResultBuilder();
        errorResponse.markFailed();
        context.abort();
    }
}

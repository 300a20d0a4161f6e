/*
 * Pipeline stage that checks whether offline data authentication can proceed. It requires five
 * issuer and ICC fields to have content and a CA public key to be found for the card. It first
 * sets the result to false and sets the eighth bit of the transaction's verification results. When
 * everything is present, the chain continues. Otherwise the result is marked failed and missing
 * data, and the chain is aborted.
 */
package com.s.verification;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.model.ByteInfo;
import com.s.ck.OfflineDataAuthenticationData;
import com.s.p.Chain;
import com.s.result.ResultBuilder;
import com.s.transaction.TransactionRecord;

public final class CaPublicKeyStep implements DataSink {
    @Override public final void handle(Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }
    @Override
    public final void process(SdkContext context) {
        ResultBuilder response = context.processingData().getResultBuilder();
        TransactionRecord transaction = context.processingData().getTransactionRecord();
        response.setResult(false);
        ByteInfo verificationResults = transaction.verificationResults;
        // Both of these changes happen before any check, so they remain in place even when the
        // step proceeds.
        verificationResults.set(ByteInfo.Bit.EIGHTH, true);

        OfflineDataAuthenticationData transactionInitContext = (OfflineDataAuthenticationData) context.getData();
        // Any one of the five fields having null content is enough to send the step to the failure
        // path.
        boolean filled = transactionInitContext.getCaPkIndex().getContent() != null
                && transactionInitContext.getIssuerPKCertificate().getContent() != null
                && transactionInitContext.getIssuerPKExponent().getContent() != null
                && transactionInitContext.getIssuerPKReminder().getContent() != null
                && transactionInitContext.getIccPKExponent().getContent() != null;

        if (filled) {
            TerminalCAPublicKey publicKey = transactionInitContext.getCaPublicKey();
            if (publicKey != null) {
                context.proceed();
                return;
            }
            // No CA public key for this card: continue with the failure path below.
        }
        // Reached both when a field is missing and when no CA public key exists for the card.
        ResultBuilder errorResponse = context.processingData().getResultBuilder();
        errorResponse.markFailed();
        errorResponse.markMissingData();
        context.abort();
    }
}

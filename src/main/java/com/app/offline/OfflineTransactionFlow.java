package com.app.offline;

public final class OfflineTransactionFlow implements com.s.ee.DataSink {

  @java.lang.Override
  public final void handle(com.s.p.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData data = context.processingData();
    // Reset first so resumingTornTransaction is true only when this pass matched the recovery log.
    data.resumingTornTransaction = false;
    (new java.lang.Object[(int)1])[0] = data.resumingTornTransaction;
    boolean hasFeatureDescriptor = context.processingData().hasFeatureDescriptor();
    (new java.lang.Object[(int)1])[0] = hasFeatureDescriptor;
    if (hasFeatureDescriptor) {
      boolean tearingRecovery = context.processingData().tearingRecoveryEnabled;
      (new java.lang.Object[(int)1])[0] = tearingRecovery;
      if (tearingRecovery) {
        com.sdk.tearing.TearingRecoveryLog log = context.tearingRecoveryLog();
        (new java.lang.Object[(int)1])[0] = log;
        // A completed log is left untouched and resumingTornTransaction stays false.
        if (!(log.isCompleted())) {
          com.talrolio.mpos.sdk.transaction.processing.ProcessingData current = context.processingData();
          com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate selected;
          // A null selectedApplication passes null as the first matching value rather than failing.
          if (log.record(new com.s.ea.TearingRecoveryLogMatchingData((selected = current.entryPoint.selectedApplication) != null ? selected.getApplicationIdentifier() : null, current.storedFeatureDescriptor(), current.storedFeatureVersion()))) {
            log.record(current.getTagStore());
            current.resumingTornTransaction = true;
            (new java.lang.Object[(int)1])[0] = current.resumingTornTransaction;
          } else {
            // On a mismatch the log is cleared and resumingTornTransaction stays false.
            log.clear();
          }
        }
      }
    }
    // Reached on every path, so this stage never stops the chain itself.
    context.proceed();
  }
}
